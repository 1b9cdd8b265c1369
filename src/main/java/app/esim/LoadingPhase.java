/*
 * ProcessState with no data that prints as "Loading"; equality is by type, so it never equals the
 * other classes that print the same text.
 */
package app.esim;

public final class LoadingPhase extends ProcessState {
    public static final LoadingPhase INSTANCE = new LoadingPhase();

    public String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -1470048641;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadingPhase;
    }
}
