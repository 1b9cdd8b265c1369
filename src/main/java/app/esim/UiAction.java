/*
 * Marker interface for user actions, implemented by ResetEvent and SelectFaqCategory.
 */
package app.esim;

public interface UiAction {
}
