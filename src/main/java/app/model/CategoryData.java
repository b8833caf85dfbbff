/*
 * Plain holder of an untyped sort key; reverse is a Boolean, so it can also be null.
 */
package app.model;

/** The sort order asked for a product list: a sort key (Storefront enum or search field) and its direction. */
public class CategoryData {
    public Object sortKey;
    public Boolean reverse;
}
