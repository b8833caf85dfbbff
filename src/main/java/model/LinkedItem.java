/*
 * Stored entity with the same three string fields as SocialMediaDto.Item.
 */
package model;

/** A link shown by the app (for example a social media link): its type, title and url. */
public class LinkedItem extends io.realm.c1_2 {
    public String type;
    public String title;
    public String url;
}
