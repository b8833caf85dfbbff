/*
 * Wraps the field list; getFields returns the stored list itself, or null if it was never set.
 */
package app.content;

import java.util.List;

/** A size chart of the "sizechart" integration: the fields it shows. */
public class SizeChart {
    private List<DataField> fields;

    public List<DataField> getFields() {
        return fields;
    }
}
