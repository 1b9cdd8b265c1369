/*
 * ScreenRoute carrying one flag: the int constructor sets fromFaq to false without reading its
 * argument, and the no-argument constructor sets it to true.
 */
package app.esim;

public final class WelcomeState implements ScreenRoute {
    public final boolean fromFaq;

    public WelcomeState(int ignored) {
        this.fromFaq = false;
    }

    public WelcomeState() {
        this.fromFaq = true;
    }

    public String toString() {
        return "Welcome(fromFaq=" + this.fromFaq + ")";
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, which keeps the hash consistent
     * with equals on the flag.
     */
    public int hashCode() {
        return Boolean.hashCode(this.fromFaq);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WelcomeState)) return false;
        WelcomeState that = (WelcomeState) other;
        return this.fromFaq == that.fromFaq;
    }
}
