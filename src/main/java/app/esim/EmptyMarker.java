/*
 * Final class with no fields or methods beyond the default constructor.
 */
package app.esim;

public final class EmptyMarker {
}
