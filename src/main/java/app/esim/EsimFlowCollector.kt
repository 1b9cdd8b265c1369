/*
 * Sends each event from the order view model's events flow to a PaymentResultCollector built from
 * these callbacks, the loading flag and the view model.
 */
package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest

internal class EsimFlowCollector(
    private val orderViewModel: OrderViewModel,
    private val onPaymentRequested: (EsimPaymentRequest) -> Unit,
    private val onOrderFailed: (EsimError) -> Unit,
    private val onCancelled: () -> Unit,
    private val onDismissed: () -> Unit,
    private val isLoading: MutableState<Boolean>,
) {
    suspend fun collectEvents() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        orderViewModel.events.collect(PaymentResultCollector(onPaymentRequested, onOrderFailed, onCancelled, onDismissed, isLoading, orderViewModel))
    }
}
