/*
 * Type with no members and no behaviour; LoadingState implements it.
 */
package app.esim;

public interface UiState {
}
