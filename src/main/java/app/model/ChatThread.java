/*
 * Plain holder of a chat; messages is a mutable list that may be null.
 */
package app.model;

import java.util.ArrayList;

/** A support chat with its messages. */
public class ChatThread {
    public Long id;
    public String name;
    public ArrayList<ChatMessage> messages;
    public String status;
}
