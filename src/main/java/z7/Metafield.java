/*
 * Stored metafield whose private fields sit behind getters and setters that check nothing, so null
 * or repeated values are stored as given. Settings.DetailTab refers to one of these for a tab that
 * shows a metafield, and value is kept as a raw string beside its type.
 */
package z7;

/** A stored metafield of a product: namespace, key, type and value; id is the primary key. */
public class Metafield extends io.realm.c1_2 {
    private String id;
    private String namespace;
    private String key;
    private String type;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
