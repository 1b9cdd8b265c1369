/*
 * Abstract base with no members; PendingState and IdleStatus extend it.
 */
package app.esim;

public abstract class ProductListState {
}
