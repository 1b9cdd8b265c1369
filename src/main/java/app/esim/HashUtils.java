/*
 * Computes (seed + value) * multiplier, since Integer.hashCode returns the value itself; for
 * example (3+4)*31 = 217.
 */
package app.esim;

public abstract class HashUtils {
    public static int combineHash(int value, int seed, int multiplier) {
        return ((seed + Integer.hashCode(value)) * multiplier);
    }
}
