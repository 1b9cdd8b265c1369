/*
 * UiEffect with no data and a shared INSTANCE; all instances compare equal, hash to one constant
 * and print as the class name.
 */
package app.esim;

public final class NavigateToOrder implements UiEffect {
    public static final NavigateToOrder INSTANCE = new NavigateToOrder();

    public String toString() {
        return "NavigateToOrder";
    }

    public int hashCode() {
        return -1398831812;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToOrder;
    }
}
