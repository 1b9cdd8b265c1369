package app.esim;

public final class LoadMoreProducts implements UiAction {
    /**
     * Stateless singleton action. It is distinct from LoadMore, which implements UserIntent
     * instead.
     */
    public static final LoadMoreProducts INSTANCE = new LoadMoreProducts();

    public String toString() {
        return "LoadMoreProducts";
    }

    public int hashCode() {
        return -633662052;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadMoreProducts;
    }
}
