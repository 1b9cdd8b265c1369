/*
 * Type tag with no members; BuyProduct implements it alongside UserIntent.
 */
package app.esim;

public interface BuyEvent {
}
