/*
 * Takes a Marker at construction without storing it, and declares no members.
 */
package app.esim

class TopUpUseCase(repository: Marker)
