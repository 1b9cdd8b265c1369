package app.esim;

public final class IdleFlow implements DeviceState, PagingState {
    /**
     * Stateless singleton device state. Its "Idle" text is shared with two other classes.
     */
    public static final IdleFlow INSTANCE = new IdleFlow();

    public String toString() {
        return "Idle";
    }

    public int hashCode() {
        return -1405593037;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdleFlow;
    }
}
