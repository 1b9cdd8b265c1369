/*
 * UiAction with no data; equality is by type only, so a newly built LoadFaq still equals INSTANCE.
 */
package app.esim;

public final class LoadFaq implements UiAction {
    public static final LoadFaq INSTANCE = new LoadFaq();

    public String toString() {
        return "LoadFaq";
    }

    public int hashCode() {
        return -419026445;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadFaq;
    }
}
