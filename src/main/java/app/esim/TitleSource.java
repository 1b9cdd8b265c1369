/*
 * Subclasses supply describe, and the static count is shared across all of them.
 */
package app.esim;

public abstract class TitleSource {
    public static int count;

    public abstract String describe();
}
