/*
 * Loads the detail for one order. It first switches the detail state to loading and records the
 * selected order id, then emits a navigation event. Next it asks the detail use case for the order
 * and stores either the detail or an EsimFailure as the detail state.
 */
package app.esim

class FetchOrderCoroutine(
    private val owner: MyEsimsViewModel,
    private val orderCode: String,
) {
    companion object {
        fun withLoadingDetail(orderId: String, state: MyEsimsUiState): MyEsimsUiState {
            return state.copy(
                detailState = LoadingStatus.INSTANCE,
                selectedOrderId = orderId,
                isEsimInstalled = null
            )
        }

        fun withData(detail: MyEsimDetail, state: MyEsimsUiState): MyEsimsUiState {
            return state.copy(
                detailState = SuccessResult(detail)
            )
        }

        fun withFailure(error: EsimFailure, state: MyEsimsUiState): MyEsimsUiState {
            return state.copy(
                detailState = ErrorState(error)
            )
        }
    }

    suspend operator fun invoke() {
        // isEsimInstalled is reset to null so no install status from an earlier order is kept
        // while this one loads.
        owner.updateState { withLoadingDetail(orderCode, it) }
        // Navigation is requested before the load starts, so it does not wait for the use case's
        // result.
        owner.emitEvent(NavigateToDetail(orderCode))
        val result = owner.getEsimDetailUseCase.loadEsimDetail(owner.userId, orderCode)
        result.onSuccess { detail -> owner.updateState { withData(detail, it) } }
        // EsimApiException keeps its domain error; anything else becomes UnknownFailure, with fallback
        // text when message is null.
        result.onFailure { throwable ->
            val error: EsimFailure = when (throwable) {
                is EsimApiException -> throwable.error
                else -> UnknownFailure(throwable.message ?: "Unknown error", throwable)
            }
            owner.updateState { withFailure(error, it) }
        }
    }
}
