/*
 * Holds the two social links as public Item fields, each with type, title and url; first() and
 * second() return those fields as they are, so either may be null.
 */
package io.swagger.client.model;

/** The two social links shown with the fast actions. */
public class SocialMediaDto {
    public Item first;
    public Item second;

    public Item first() {
        return first;
    }

    public Item second() {
        return second;
    }

    public static class Item {
        /** e.g. INSTAGRAM, WHATSAPP, APPLE_BUSINESS */
        public String type;
        public String title;
        public String url;

        public String type() {
            return type;
        }
    }
}
