/*
 * One entry of the initial data's menu or categories lists, decoded by Gson. id and name identify
 * it, while collectionId and title tie it to a collection and label it.
 */
package io.swagger.client.model;

public class CategoryDto {
    public Long id;
    public String name;
    public String collectionId;
    public String title;
    /** What the menu entry opens: showcase, category, order, profile, notification, search... */
    public String type;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getTitle() {
        return title;
    }
}
