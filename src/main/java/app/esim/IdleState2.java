/*
 * Singleton ProcessState whose text form is Idle and whose hash code is fixed.
 */
package app.esim;

public final class IdleState2 extends ProcessState {
    public final String toString() {
        return "Idle";
    }

    public final int hashCode() {
        return -136024068;
    }

    public final boolean equals(Object obj) {
        // Any IdleState2 equals any other, so comparisons hold even across separate instances.
        return this == obj || (obj instanceof IdleState2);
    }

    public static final IdleState2 INSTANCE = new IdleState2();
}
