/*
 * Type with no members, implemented by EmptyState, SuccessState and LoadingStatus.
 */
package app.esim;

public interface PagingState {
}
