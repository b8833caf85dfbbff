/*
 * Decoded answer of GET /api/notification; last is true on the final page, so a caller can stop
 * asking for further pages.
 */
package io.swagger.client.model;

import java.util.List;

/** One page (from 0) of notifications, newest first. */
public class NotificationListPaginatedDto {
    public List<Notification> content;
    public Integer page;
    public Integer totalPages;
    public Long totalElements;
    public Boolean last;

    public static class Notification {
        public String id;
        public String title;
        public String body;
        public String imageUrl;
        /** What a tap opens, e.g. PRODUCT or COLLECTION with its id in value. */
        public String type;
        public String value;
        public String sentAt;
        public Boolean read;
        public Boolean delivered;
    }
}
