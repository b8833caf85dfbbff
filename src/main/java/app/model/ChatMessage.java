/*
 * Plain data holder with public fields only; every field is a reference type, including the
 * numeric ids and sizes, so any of them may be null.
 */
package app.model;

/** One message of a support chat. */
public class ChatMessage {
    public String text;
    public Long id;
    public String author;
    public String sentAt;
    public String type;
    public String direction;
    public String attachment;
    public String extra;
    public String recipient;
    public String fileName;
    public String mimeType;
    public Integer width;
    public Integer height;
    public String date;
    public Long chatId;
}
