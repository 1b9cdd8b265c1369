/*
 * Interface with no members, so it carries only a type.
 */
package app.esim;

public interface Marker {
}
