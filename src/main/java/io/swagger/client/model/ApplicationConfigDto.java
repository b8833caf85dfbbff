/*
 * Decoded from the application part of the initial data; toIndentedString indents each line after
 * a line break by four spaces.
 */
package io.swagger.client.model;

/** The app and the shop it sells from. */
public class ApplicationConfigDto {
    public String id;
    public String name;
    public String shopDomain;
    public String storefrontAccessToken;
    public Boolean multiStore;

    public String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
