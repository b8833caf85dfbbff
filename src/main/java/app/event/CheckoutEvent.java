package app.event;

/** Posted when the web checkout lost its session and the screens that listen take over. */
public class CheckoutEvent {
}
