/*
 * Stored one-field object; BlogPost keeps its tags as a list of these.
 */
package app.model;

/** A tag of a blog article. */
public class ArticleTag extends io.realm.c1_2 {
    public String name;
}
