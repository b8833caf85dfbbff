/*
 * Stored object holding a blog's id and title, which BlogPost links to.
 */
package app.model;

/** The blog an article belongs to. */
public class Blog extends io.realm.c1_2 {
    public String id;
    public String title;
}
