/*
 * UiAction with no data and a shared INSTANCE, type-only equality and a constant hash, printed as
 * its class name.
 */
package app.esim;

public final class LoadRegions implements UiAction {
    public static final LoadRegions INSTANCE = new LoadRegions();

    public String toString() {
        return "LoadRegions";
    }

    public int hashCode() {
        return -999514020;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadRegions;
    }
}
