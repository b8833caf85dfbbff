/*
 * Stored article whose fields are public; only title and description have accessors, and tags
 * starts as null because the field has no initial list.
 */
package app.model;

import io.realm.x0_2;

/** A stored blog article; its description is the article content. */
public class BlogPost extends io.realm.c1_2 {
    public String id;
    public String authorName;
    public String title;
    public String content;
    public String excerpt;
    public Blog blog;
    public x0_2<ArticleTag> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return content;
    }

    public void setDescription(String description) {
        this.content = description;
    }
}
