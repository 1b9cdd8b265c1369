package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.core.Gate2TravelSdk
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bridges payment side effects to Compose state and callbacks, clearing the loading flag before
 * any request or error is handed on.
 */
class PaymentResultCollector(
    private val onPaymentRequest: (PaymentRequestData) -> Unit,
    private val onError: (String) -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    private val paymentState: MutableState<PaymentConfirmation?>,
    private val isLoading: MutableState<Boolean>,
    private val paymentCallback: EsimOrderViewModel
) : FlowCollector<SideEffect> {
    override suspend fun emit(value: SideEffect) {
        when (value) {
            is ClearPayment -> {
                paymentState.value = PaymentConfirmation(null)
            }
            is RequestExternalPayment -> {
                isLoading.value = false
                // The SDK request, expected order id and result callback are set before
                // onPaymentRequest runs, so they are already in place when payment starts.
                val sdk = Gate2TravelSdk.getInstance()
                sdk.currentPaymentRequest = value.paymentRequest
                sdk.expectedPaymentOrderId = value.paymentRequest.orderId
                // The payment result itself is ignored; only the order state is reset.
                sdk.pendingPaymentResultCallback = { _: String ->
                    paymentCallback.clearState()
                }
                onPaymentRequest(value.paymentRequest)
            }
            is ShowErrorEffect -> {
                isLoading.value = false
                onError(value.error)
            }
        }
    }
}
