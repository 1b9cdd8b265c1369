package app.esim;

/**
 * Marker type with no members for the My eSIMs one-off events.
 */
public interface MyEsimsEvent {
}
