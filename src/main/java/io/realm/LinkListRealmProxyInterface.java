package io.realm;

/**
 * Accessors for a stored list of variants.
 */
public interface LinkListRealmProxyInterface {
    public String C();
    public void F(String value);
    public RealmList<z7.Variant> getVariants();
    public void setVariants(RealmList<z7.Variant> value);
    public String Ed();
    public void ib(String value);
}
