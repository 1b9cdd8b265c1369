/*
 * User intent holding an order type and an optional, nullable previous order id.
 */
package app.esim

internal data class SetOrderContext(
    val orderType: String,
    val oldOrderId: String?,
) : UserIntent
