/*
 * Immutable event; its type string is fixed when it is built, and subscribers read it to decide
 * how to react.
 */
package app.event;

/** Posted when the chat threads in MatkitApplication.chats changed. */
public class ChatUpdateEvent {
    public final String type;

    public ChatUpdateEvent(String type) {
        this.type = type;
    }
}
