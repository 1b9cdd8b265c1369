/*
 * Creates an eSIM order for one product through the order view model's use case. On success it
 * stores the order in state, finds the ICCID for a top-up, and emits an external payment request.
 * On failure it stores the failure and emits an error effect.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimErrorCode
import com.dalrorex.sdk.esim.api.EsimPaymentRequest
import com.dalrorex.sdk.esim.internal.EsimModule

internal class SubmitOrderAction(
    private val orderState: OrderViewModel,
    private val checkoutInput: EsimProduct
) {
    suspend operator fun invoke() {
        // Throws NullPointerException if userId has not been set before invoke.
        val userId = orderState.userId!!
        val sessionId = orderState.sessionId
        val productId = checkoutInput.id
        val orderType = orderState.mutableState.value.orderType
        val oldOrderId = orderState.mutableState.value.oldOrderId
        val result = orderState.createOrderUseCase.createEsimOrder("E_SIM", userId, sessionId, productId, orderType, oldOrderId)
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val order = result.getOrThrow()
            orderState.updateState { withOrderCreated(order, it) }
            // A top-up names the eSIM it adds to by its ICCID.
            val iccid = oldOrderId?.let { EsimModule.getEsimDetailUseCase().loadEsimDetail(userId, it).getOrNull()?.iccid }
            // isTopUp is true only for orderType "ADDON". iccid stays null when there is no
            // oldOrderId or when the detail lookup fails.
            val paymentRequest = EsimPaymentRequest(order, sessionId, userId, productId, checkoutInput.name, checkoutInput.price.toDouble(), checkoutInput.currency, checkoutInput.dataLimitDisplay, checkoutInput.validityDays, checkoutInput.countries.map { country -> country.getName() }, isTopUp = orderType == "ADDON", iccid = iccid)
            orderState.emitEvent(RequestExternalPayment(paymentRequest))
        } else {
            // Only EsimApiException carries a typed failure. Any other exception is wrapped, with
            // "Unknown error" when it has no message.
            val failure = if (exception is EsimApiException) exception.error else UnknownFailure(exception.message ?: "Unknown error", exception)
            val esimError = EsimErrorMapper.toEsimError(failure, EsimModule.getDependencies().context)
            // Keeps the mapped message but always sets the code to ORDER_CREATION_FAILED, whatever
            // code the mapper chose.
            val orderError = esimError.copy(code = EsimErrorCode.ORDER_CREATION_FAILED)
            orderState.updateState { withFailure(failure, it) }
            orderState.emitEvent(ShowErrorEffect(orderError))
        }
    }

    companion object {
        private fun withOrderCreated(orderId: String, state: EsimOrderUiState) = state.copy(createOrderState = Success(orderId))
        /**
         * Also resets isPaymentProcessing to false.
         */
        private fun withFailure(error: EsimFailure, state: EsimOrderUiState) = state.copy(createOrderState = CreateOrderError(error), isPaymentProcessing = false)
    }
}
