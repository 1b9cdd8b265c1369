package app.esim;

public final class LoadMore implements UserIntent {
    /**
     * Stateless singleton for the My eSIMs intents. It is not a UiAction, unlike LoadMoreProducts.
     */
    public static final LoadMore INSTANCE = new LoadMore();

    public String toString() {
        return "LoadMore";
    }

    public int hashCode() {
        return -492333485;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadMore;
    }
}
