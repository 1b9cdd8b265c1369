/*
 * Collects UI Effects from a flow and sends each one to a callback. For an external payment
 * request, it stores the request on the Gate2TravelSdk singleton with a result callback that
 * resets the OrderViewModel, then passes it to onPaymentRequest. For an error effect, it passes
 * the error to onError. Both branches clear isLoading first, so the loading indicator stops before
 * the caller reacts.
 */
package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest
import kotlinx.coroutines.flow.FlowCollector

class PaymentResultCollector(
    private val onPaymentRequest: (EsimPaymentRequest) -> Unit,
    private val onError: (EsimError) -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val orderViewModel: OrderViewModel
) : FlowCollector<Effect> {
    override suspend fun emit(value: Effect) {
        when (value) {
            is RequestExternalPayment -> {
                isLoading.value = false
                val sdk = Gate2TravelSdk.getInstance()
                // The request and its orderId are stored before onPaymentRequest runs, so the SDK
                // already holds them when the caller acts on the request.
                sdk.currentPaymentRequest = value.paymentRequest
                sdk.expectedPaymentOrderId = value.paymentRequest.orderId
                // The payment result itself is ignored; only the order state is reset.
                sdk.pendingPaymentResultCallback = { _: String ->
                    orderViewModel.handleIntent(ResetEvent.INSTANCE)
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
