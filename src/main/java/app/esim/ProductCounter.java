/*
 * One public static counter, starting at zero and shared by all code that reads or writes it.
 */
package app.esim;

public abstract class ProductCounter {
    public static int sequence = 0;
}
