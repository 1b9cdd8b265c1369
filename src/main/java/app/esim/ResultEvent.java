package app.esim;

/**
 * Marker type with no members; any class can implement it to be grouped.
 */
public interface ResultEvent {
}
