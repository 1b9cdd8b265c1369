/*
 * Empty marker interface with no methods; implementers share only this type.
 */
package app.esim;

public interface StateMarker {
}
