package app.filter;

/** A value of a search filter, e.g. the tag "color:red" or the rating "4:5". */
public class FilterValue {
    public String key;
    public String value;
    public String type;
    /** Ratings filter on this exact rating rather than "this or more". */
    public boolean showExactRating;
}
