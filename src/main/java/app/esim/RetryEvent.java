/*
 * Singleton UserIntent named Retry whose hash code is fixed and whose equality is by type alone,
 * so all instances compare equal.
 */
package app.esim;

public final class RetryEvent implements UserIntent {
    public final String toString() {
        return "Retry";
    }

    public final int hashCode() {
        return -2003042128;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RetryEvent);
    }

    public static final RetryEvent INSTANCE = new RetryEvent();
}
