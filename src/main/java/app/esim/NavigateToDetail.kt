/*
 * MyEsimsEvent that carries the order id of the detail to open.
 */
package app.esim

data class NavigateToDetail(
    val orderId: String,
) : MyEsimsEvent
