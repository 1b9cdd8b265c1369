/*
 * Type tag with no members, implemented by BuyProduct and LoadMore.
 */
package app.esim;

public interface UserIntent {
}
