package app.esim;

public final class IdleLoadState implements FiltersState, PagingState {
    /**
     * Stateless singleton idle state. Its "Idle" text is shared with two other classes.
     */
    public static final IdleLoadState INSTANCE = new IdleLoadState();

    public String toString() {
        return "Idle";
    }

    public int hashCode() {
        return -1405593037;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdleLoadState;
    }
}
