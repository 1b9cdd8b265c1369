/*
 * One value with no data that serves as both PagingState and FiltersState; it prints as "Loading",
 * compares equal by type only and has a constant hash.
 */
package app.esim;

public final class LoadingStatus implements PagingState, FiltersState {
    public static final LoadingStatus INSTANCE = new LoadingStatus();

    public String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -339981220;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadingStatus;
    }
}
