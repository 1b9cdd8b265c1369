package app.esim;

/**
 * Marker type with no members for screen-level state.
 */
public interface ScreenState {
}
