/*
 * Persisted record with public fields and simple accessors; only the title has a setter, while id
 * and categoryKey can be read through getters but changed only as public fields.
 */
package app.model;

/** A stored collection (category) of the shop; categoryKey is the name of the app category it maps to. */
public class CollectionModel extends io.realm.c1_2 {
    public String id;
    public String handle;
    public String title;
    public String categoryKey;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryKey() {
        return categoryKey;
    }
}
