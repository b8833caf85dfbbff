package event;

/** Posted when the signed-in customer's data changed. */
public class ProfileChangedEvent {
}
