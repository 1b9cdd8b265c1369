/*
 * Empty abstract base for process states such as IdleState2; it cannot be instantiated itself.
 */
package app.esim;

public abstract class ProcessState {
}
