/*
 * Declares paired String accessors, plus a getter and setter for a list of
 * app.model.ProductVariant values.
 */
package io.realm;

public interface LinkListRealmProxyInterface {
    public String C();
    public void F(String value);
    public x0_2<app.model.ProductVariant> getVariants();
    public void setVariants(x0_2<app.model.ProductVariant> value);
    public String Ed();
    public void ib(String value);
}
