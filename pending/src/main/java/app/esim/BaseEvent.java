package app.esim;

/**
 * Gives UiEvent implementations a common abstract base with no behaviour of its own.
 */
public abstract class BaseEvent implements UiEvent {
}
