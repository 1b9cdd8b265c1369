package app.esim

/**
 * Defaults describe a fresh MAIN order: no product, both steps idle.
 */
data class EsimOrderUiState(
    val product: ProductItem? = null,
    val createOrderState: CreateOrderState = CreateOrderState.Idle,
    val confirmOrderState: ConfirmOrderState = ConfirmOrderState.Idle,
    val isPaymentProcessing: Boolean = false,
    val orderType: String = "MAIN",
    val oldOrderId: String? = null
)
