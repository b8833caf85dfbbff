/*
 * Persisted option record; selectable starts true, so a new option can be picked until
 * setSelectable(false) is called.
 */
package app.model;

/** An option value of a product variant (for example Size: M); selectable tells whether it can still be picked. */
public class VariantOption extends io.realm.c1_2 {
    public String name;
    public String value;
    public boolean selectable = true;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
