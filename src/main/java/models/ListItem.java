/*
 * Plain object that Gson fills from one JSON row. toString returns name, so a row without a name
 * shows null.
 */
package models;

/** A row of an item list page read from JSON (a product of the search integration): its id and name. */
public class ListItem {
    public String id;
    public String name;

    /** What the list row shows. */
    @Override
    public String toString() {
        return name;
    }
}
