/*
 * Immutable order screen state, changed via copy(); defaults give no product, idle create and
 * confirm processes, order type MAIN.
 */
package app.esim

data class EsimOrderUiState(
    val product: EsimProduct? = null,
    val createOrderState: ProcessState = IdleState.INSTANCE,
    val confirmOrderState: ProcessState = IdleState2.INSTANCE,
    val isPaymentProcessing: Boolean = false,
    val orderType: String = "MAIN",
    val oldOrderId: String? = null
)
