/*
 * Carries an order id and a fromSearch flag as a ScreenRoute, printed as MyEsimDetail(...).
 */
package app.esim

data class MyEsimDetailRoute(
    val orderId: String,
    val fromSearch: Boolean
) : ScreenRoute {
    override fun toString(): String = "MyEsimDetail(orderId=$orderId, fromSearch=$fromSearch)"
}
