package event;

/** Posted when a list held in Realm (filters, search collections) was reloaded. */
public class ListUpdatedEvent {
}
