package app.esim;

/**
 * Gives UiEffect implementations a common abstract base with no behaviour of its own.
 */
public abstract class BaseEvent implements UiEffect {
}
