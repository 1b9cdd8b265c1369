/*
 * ScreenRoute with no data that prints as "Search"; all instances are equal and share one fixed
 * hash.
 */
package app.esim;

public final class SearchState implements ScreenRoute {
    public static final SearchState INSTANCE = new SearchState();

    public String toString() {
        return "Search";
    }

    public int hashCode() {
        return -1227381087;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof SearchState;
    }
}
