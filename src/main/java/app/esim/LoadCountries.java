/*
 * UiAction with no data and a shared INSTANCE; every LoadCountries equals every other and hashes
 * to one fixed constant.
 */
package app.esim;

public final class LoadCountries implements UiAction {
    public static final LoadCountries INSTANCE = new LoadCountries();

    public String toString() {
        return "LoadCountries";
    }

    public int hashCode() {
        return -1476993071;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadCountries;
    }
}
