/*
 * Orders collections by title, using a Turkish-locale collator on lower-cased titles. A single
 * shared INSTANCE is used.
 */
package app.callback2;

import java.util.Comparator;

import app.model.CollectionModel;
import app.text.CollatorFactory;

public final class TurkishNameComparator implements Comparator {
    public static final TurkishNameComparator INSTANCE = new TurkishNameComparator();

    @Override
    public final int compare(Object o, Object o2) {
        CollectionModel collectionModel = (CollectionModel)o;
        CollectionModel collectionModel2 = (CollectionModel)o2;
        // A new collator is made on each comparison. toLowerCase uses the default locale, and a
        // null title makes it throw.
        return CollatorFactory.create("tr", "TR").compare(collectionModel.getTitle().toLowerCase(), collectionModel2.getTitle().toLowerCase());
    }
}
