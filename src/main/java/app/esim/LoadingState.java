/*
 * UiState with no data that prints as "Loading"; its equals accepts only LoadingState, so the
 * shared text does not imply equality.
 */
package app.esim;

public final class LoadingState implements UiState {
    public static final LoadingState INSTANCE = new LoadingState();

    public String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -474138213;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadingState;
    }
}
