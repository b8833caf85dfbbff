/*
 * Persisted page record whose description getter and setter both use bodyHtml, so description and
 * bodyHtml are the same value; handle and link have no accessors.
 */
package app.model;

/** A stored shop page (an information page); its description is the page body. */
public class PageItem extends io.realm.c1_2 {
    public String id;
    public String handle;
    public String title;
    public String bodyHtml;
    public String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return bodyHtml;
    }

    public void setDescription(String description) {
        this.bodyHtml = description;
    }
}
