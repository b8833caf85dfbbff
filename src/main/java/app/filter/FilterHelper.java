/*
 * Static helpers with no state. In getFilterValues, selectedCount only acts as a switch: with zero
 * the applied map is ignored and the filter's own order is kept.
 */
package app.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Counts and orders filter values for the filter screens. */
public final class FilterHelper {

    /** How many values are selected over all filters (filter id to its selected values). */
    public static int countItems(Map<String, ? extends Collection<FilterValue>> selected) {
        int count = 0;
        for (Collection<FilterValue> values : selected.values()) {
            // Counts values, not filters; e.g. {color:[red, blue], size:[M]} gives 3, and an empty
            // map gives 0.
            count += values.size();
        }
        return count;
    }

    /** The values a filter shows: when anything is selected, its applied values come first. */
    public static ArrayList<FilterValue> getFilterValues(FilterItem item, Map<String, ? extends List<FilterValue>> applied, int selectedCount) {
        ArrayList<FilterValue> values = new ArrayList<>();
        List<FilterValue> chosen = applied.get(item.id);
        if (selectedCount > 0 && chosen != null) {
            values.addAll(chosen);
        }
        for (FilterValue value : item.values) {
            // Deduplicates by FilterValue.equals, so a value already placed from the applied list
            // keeps its front position; e.g. applied [blue] with values [red, blue] gives [blue,
            // red].
            if (!values.contains(value)) {
                values.add(value);
            }
        }
        return values;
    }
}
