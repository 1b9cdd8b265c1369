/*
 * Intent with no data that serves as both BuyEvent and UserIntent; every instance equals every
 * other, with a fixed hash and name.
 */
package app.esim;

public final class BuyProduct implements BuyEvent, UserIntent {
    public static final BuyProduct INSTANCE = new BuyProduct();

    public String toString() {
        return "BuyProduct";
    }

    public int hashCode() {
        return -772657703;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BuyProduct;
    }
}
