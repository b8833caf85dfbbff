package app.event;

/** Posted on the event bus when the basket's items change. */
public class BasketChangedEvent {
}
