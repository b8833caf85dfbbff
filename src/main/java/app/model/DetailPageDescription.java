/*
 * Plain data holder of three strings; type is free text, not an enum.
 */
package app.model;

/** One tab of the product detail screen. */
public class DetailPageDescription {
    public String title;
    public String description;
    public String type;
}
