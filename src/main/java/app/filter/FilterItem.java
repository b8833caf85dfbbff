/*
 * Mutable data holder; values starts as an empty list, so getFilterValues can iterate it without a
 * null check.
 */
package app.filter;

import java.util.ArrayList;

/** A search filter and the values it offers. */
public class FilterItem {
    public String id;
    public String title;
    public String type;
    public ArrayList<FilterValue> values = new ArrayList<>();
}
