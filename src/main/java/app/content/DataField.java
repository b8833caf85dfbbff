/*
 * Data holders with getters only and no setters or constructors, so their fields are filled from
 * outside this code. Each getter returns null when nothing filled its field.
 */
package app.content;

/** A field of a pre-order or size-chart config; source "metafield" reads a product or variant metafield. */
public class DataField {
    /**
     * Where the value comes from; metafield applies only when this is "metafield".
     */
    private String source;
    private Metafield metafield;

    public String getSource() {
        return source;
    }

    public Metafield getMetafield() {
        return metafield;
    }

    /** A Storefront metafield: its owner (PRODUCT, PRODUCTVARIANT), namespace and key. */
    public static class Metafield {
        private String ownerType;
        private String namespace;
        private String key;

        public String getOwnerType() {
            return ownerType;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }
}
