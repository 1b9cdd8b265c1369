/*
 * Marker interface for launch outcomes; LaunchedState implements it with no extra members.
 */
package app.esim;

public interface LaunchStatus {
}
