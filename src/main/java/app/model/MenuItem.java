/*
 * Persisted menu record with read accessors; collectionId has no accessor and is read as a public
 * field.
 */
package app.model;

/** A stored entry of the side menu; its identifier is its id. */
public class MenuItem extends io.realm.c1_2 {
    public String id;
    public String title;
    public String type;
    public String collectionId;

    public String getIdentifier() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
