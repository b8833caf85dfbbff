/*
 * Persisted record of three strings: an id, a target page id and a type.
 */
package app.model;

/** An entry of a showcase section, pointing at a product or other target. */
public class ShowcaseItem extends io.realm.c1_2 {
    public String id;
    public String pageId;
    public String type;
}
