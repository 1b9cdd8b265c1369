package app.esim;

/**
 * Abstract base for Effect types that adds no members.
 */
public abstract class SealedState implements Effect {
}
