/*
 * Screen route that carries a single eSIM order as its only argument.
 */
package app.esim

internal data class Confirmation(val order: EsimOrder) : ScreenRoute
