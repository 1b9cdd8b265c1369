/*
 * Holds the order being prepared (the chosen product, the order type and the previous order id)
 * and starts its creation. placeOrder checks its preconditions first and reports a failure as a
 * ShowErrorEffect without touching state. When they hold, it marks the state as loading and
 * launches SubmitOrderAction, which does the submission. Every state change goes through one of
 * the pure helpers in the companion, and pendingJob keeps at most one submission running.
 */
package app.esim

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model for eSIM order creation.
 */
class OrderViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    internal val createOrderUseCase: CreateOrderUseCase,
    confirmOrderUseCase: ConfirmOrderUseCase,
    internal val userId: String?,
    internal val sessionId: String,
) : BaseViewModel<EsimOrderUiState, Effect>(savedStateHandle, EsimOrderUiState()) {

    companion object {
        var creationCount = 0

        private fun withProduct(product: EsimProduct?, state: EsimOrderUiState) = state.copy(product = product)

        private fun withOrderContext(orderType: String, oldOrderId: String?, state: EsimOrderUiState) =
            state.copy(orderType = orderType, oldOrderId = oldOrderId)

        /**
         * stopLoading clears only isPaymentProcessing, so createOrderState stays LoadingPhase
         * until something else replaces it.
         */
        private fun withLoading(state: EsimOrderUiState) = state.copy(createOrderState = LoadingPhase.INSTANCE, isPaymentProcessing = true)

        /**
         * Ignores its input and returns a default state, so the product, order type and old order
         * id are all dropped.
         */
        private fun withCleared(state: EsimOrderUiState) = EsimOrderUiState()

        private fun withLoadingStopped(state: EsimOrderUiState) = state.copy(isPaymentProcessing = false)
    }

    private var pendingJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        pendingJob?.cancel()
    }

    /**
     * Handle UI intents using MVI pattern.
     */
    fun handleIntent(intent: UserIntent) {
        // Any other UserIntent matches no branch and does nothing.
        when (intent) {
            is SelectProduct -> selectProduct(intent.product)
            is BuyProduct -> placeOrder()
            is ResetEvent -> resetOrder()
            is SetOrderContext -> setOrderContext(intent.orderType, intent.oldOrderId)
        }
    }

    /**
     * Clear the loading flag.
     */
    fun stopLoading() = updateState { withLoadingStopped(it) }

    /**
     * A null product clears the selection, after which placeOrder emits NO_PRODUCT_SELECTED.
     */
    fun selectProduct(product: EsimProduct?) = updateState { withProduct(product, it) }

    /**
     * Set the order type and the id of the previous order.
     */
    fun setOrderContext(orderType: String, oldOrderId: String?) = updateState { withOrderContext(orderType, oldOrderId, it) }

    /**
     * Create an eSIM order.
     *
     * Requires userId. Configure it in Gate2SdkConfig.
     */
    fun placeOrder() {
        // With no product, an error effect is emitted and state stays unchanged.
        val product = state.value.product ?: run {
            emitEvent(ShowErrorEffect(
                EsimError(
                    code = EsimErrorCode.NO_PRODUCT_SELECTED,
                    message = "No product selected"
                )
            ))
            return
        }

        // Validate userId is set
        if (userId.isNullOrBlank()) {
            // A null, empty or whitespace-only userId is rejected here, before any job starts.
            emitEvent(ShowErrorEffect(
                EsimError(
                    code = EsimErrorCode.INVALID_USER_ID,
                    message = "userId is required for eSIM orders. Configure it in Gate2SdkConfig."
                )
            ))
            return
        }

        // The previous submission is cancelled and the loading state is set before the new
        // coroutine launches, so the state already shows loading when placeOrder returns.
        pendingJob?.cancel()
        updateState { withLoading(it) }
        pendingJob = viewModelScope.launch { SubmitOrderAction(this@OrderViewModel, product)() }
    }

    /**
     * Reset order state.
     */
    fun resetOrder() {
        pendingJob?.cancel()
        updateState { withCleared(it) }
    }
}
