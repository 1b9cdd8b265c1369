/*
 * Adds the boolean's hash to the seed, then multiplies; overflow wraps silently.
 */
package app.esim;

public abstract class BooleanHashUtils {
    public static int combineHash(boolean value, int seed, int multiplier) {
        return ((seed + Boolean.hashCode(value)) * multiplier);
    }
}
