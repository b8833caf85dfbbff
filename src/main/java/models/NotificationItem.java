/*
 * Stored inbox entry whose id, title and body are public strings with no getters.
 */
package models;

/** A notification of the inbox. */
public class NotificationItem extends io.realm.c1_2 {
    public String id;
    public String title;
    public String body;
}
