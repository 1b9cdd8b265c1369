/*
 * Type tag with no members; SealedState is an abstract base that implements it.
 */
package app.esim;

public interface Effect {
}
