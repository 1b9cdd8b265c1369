/*
 * Offsets a string's hash, then scales it: hash 10, offset 2, multiplier 31 gives 372; overflow
 * wraps.
 */
package app.esim;

public abstract class HashUtil {
    public static final int hashWith(String str, int offset, int multiplier) {
        return (str.hashCode() + offset) * multiplier;
    }
}
