/*
 * PagingState with no data whose toString is "Empty"; all instances are equal and share one fixed
 * hash.
 */
package app.esim;

public final class EmptyState implements PagingState {
    public static final EmptyState INSTANCE = new EmptyState();

    public String toString() {
        return "Empty";
    }

    public int hashCode() {
        return -1426143407;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof EmptyState;
    }
}
