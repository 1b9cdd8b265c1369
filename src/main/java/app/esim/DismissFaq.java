/*
 * UiAction with no data and a shared INSTANCE; equality is by type alone and the hash is a fixed
 * constant.
 */
package app.esim;

public final class DismissFaq implements UiAction {
    public static final DismissFaq INSTANCE = new DismissFaq();

    public String toString() {
        return "DismissFaq";
    }

    public int hashCode() {
        return -787740759;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DismissFaq;
    }
}
