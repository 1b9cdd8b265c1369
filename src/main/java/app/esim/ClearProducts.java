/*
 * UiAction with no data and a shared INSTANCE; any ClearProducts compares equal, so matching by
 * equals or by type gives the same result.
 */
package app.esim;

public final class ClearProducts implements UiAction {
    public static final ClearProducts INSTANCE = new ClearProducts();

    public String toString() {
        return "ClearProducts";
    }

    public int hashCode() {
        return -1419045324;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ClearProducts;
    }
}
