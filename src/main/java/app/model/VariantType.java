/*
 * Persisted record that holds only an option name, with a setter.
 */
package app.model;

/** An option of a product (for example Size) under which its variants differ. */
public class VariantType extends io.realm.c1_2 {
    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
