/*
 * One chat message as nested in Chat.messages, with its text or attachment and, for files, the
 * name, MIME type, width and height. direction tells incoming from outgoing messages. Gson decodes
 * direction by constant name, so an unknown value gives null. Every field stays null when the JSON
 * leaves it out.
 */
package io.swagger.client.model;

public class Message {
    public Long id;
    public Long chatId;
    public String text;
    public String author;
    public String sentAt;
    public String date;
    public String type;
    public DirectionEnum direction;
    public String attachment;
    public String extra;
    public String recipient;
    public String fileName;
    public String mimeType;
    public Integer width;
    public Integer height;

    /**
     * Each constant's value equals its name, so getValue() and name() give the same text.
     */
    public enum DirectionEnum {
        INCOMING("INCOMING"), OUTGOING("OUTGOING");

        private final String value;

        DirectionEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public Long getId() {
        return id;
    }

    public Long getChatId() {
        return chatId;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }

    public String getSentAt() {
        return sentAt;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public DirectionEnum getDirection() {
        return direction;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getExtra() {
        return extra;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
