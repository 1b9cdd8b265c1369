package app.esim;

/**
 * Marker type for effects on the flow that ProductEventCollector casts and handles.
 */
public interface UiEffect {
}
