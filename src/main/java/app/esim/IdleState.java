package app.esim;

public final class IdleState extends ProcessState {
    /**
     * Stateless singleton. Its "Idle" text is shared with IdleStatus and IdleLoadState in logs.
     */
    public static final IdleState INSTANCE = new IdleState();

    public String toString() {
        return "Idle";
    }

    public int hashCode() {
        return -1608344541;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdleState;
    }
}
