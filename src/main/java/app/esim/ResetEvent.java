/*
 * Singleton Reset event that is a UiAction, a BuyEvent and a UserIntent, so the same object fits
 * wherever any of these is expected.
 */
package app.esim;

public final class ResetEvent implements UiAction, BuyEvent, UserIntent {
    public final String toString() {
        return "Reset";
    }

    public final int hashCode() {
        return -558303310;
    }

    public final boolean equals(Object obj) {
        // Equality is by type alone, so every ResetEvent instance compares equal.
        return this == obj || (obj instanceof ResetEvent);
    }

    public static final ResetEvent INSTANCE = new ResetEvent();
}
