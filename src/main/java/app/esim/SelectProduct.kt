/*
 * A product choice that serves both as a buy event and a user intent.
 */
package app.esim

data class SelectProduct(val product: EsimProduct) : BuyEvent, UserIntent
