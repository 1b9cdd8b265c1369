/*
 * Defines a UserIntent that carries a single order identifier, orderId.
 */
package app.esim

data class SelectOrder(
    val orderId: String
) : UserIntent
