/*
 * Serializable, so chosen values can be put into a Bundle or an Intent; equality rests on key and
 * value alone.
 */
package app.filter;

/** A value of a search filter, e.g. the tag "color:red" or the rating "4:5". */
public class FilterValue implements java.io.Serializable {
    public String key;
    public String value;
    public String type;
    /** Ratings filter on this exact rating rather than "this or more". */
    public boolean showExactRating;

    /** The same key and value: a value read again from a new answer is still the one chosen. */
    @Override
    public boolean equals(Object other) {
        // type and showExactRating are left out, so two values that differ only there count as
        // equal in contains and in hash sets; hashCode uses the same two fields.
        return other instanceof FilterValue && java.util.Objects.equals(key, ((FilterValue) other).key)
                && java.util.Objects.equals(value, ((FilterValue) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }
}
