/*
 * Singleton LaunchStatus whose text form is Launched and whose hash code is fixed.
 */
package app.esim;

public final class LaunchedState implements LaunchStatus {
    public final String toString() {
        return "Launched";
    }

    public final int hashCode() {
        return -1970209490;
    }

    public final boolean equals(Object obj) {
        // Equality is by type alone, so every LaunchedState instance compares equal.
        return this == obj || (obj instanceof LaunchedState);
    }

    public static final LaunchedState INSTANCE = new LaunchedState();
}
