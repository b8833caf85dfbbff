/*
 * Items of GET /api/applicationConfig/showcase; position holds the order number, and values absent
 * from the JSON stay null.
 */
package io.swagger.client.model;

/** A home screen item. type says what value is: COLLECTION and PRODUCT an id, URL a link, BANNER an image only. */
public class ShowcaseItemDto {
    public String id;
    public String type;
    public String title;
    public String value;
    public String imageUrl;
    public Integer position;
}
