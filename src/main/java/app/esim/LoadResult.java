package app.esim;

/**
 * Marker type with no members for load outcomes.
 */
public interface LoadResult {
}
