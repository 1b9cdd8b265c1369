/*
 * PagingState with no data that prints as "Success"; equality is by type only and the hash is a
 * constant.
 */
package app.esim;

public final class SuccessState implements PagingState {
    public static final SuccessState INSTANCE = new SuccessState();

    public String toString() {
        return "Success";
    }

    public int hashCode() {
        return -672591609;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof SuccessState;
    }
}
