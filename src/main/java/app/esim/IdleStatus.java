package app.esim;

public final class IdleStatus extends ProductListState {
    /**
     * Stateless singleton. Its toString reads "Idle", the same as IdleState and IdleLoadState.
     */
    public static final IdleStatus INSTANCE = new IdleStatus();

    public String toString() {
        return "Idle";
    }

    public int hashCode() {
        return -755313207;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdleStatus;
    }
}
