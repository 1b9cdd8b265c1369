/*
 * ProductListState with no data that prints as "Loading"; equality is by type and is unrelated to
 * other classes with that text.
 */
package app.esim;

public final class PendingState extends ProductListState {
    public static final PendingState INSTANCE = new PendingState();

    public String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -1529705689;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PendingState;
    }
}
