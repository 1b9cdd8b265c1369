package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest

internal class EsimFlowCollector(
    private val receiver: OrderViewModel,
    private val finalOnEsimSelected: Function1<EsimPaymentRequest, Unit>,
    private val finalOnOrderChanged: Function1<EsimError, Unit>,
    private val finalOnRefresh: Function0<Unit>,
    private val finalOnBack: Function0<Unit>,
    private val isLoading: MutableState<Boolean>,
) {
    /**
     * Suspends until events completes or the calling coroutine is cancelled; one
     * PaymentResultCollector gets every event.
     */
    suspend fun collectEvents() {
        this.receiver.events.collect(PaymentResultCollector(this.finalOnEsimSelected, this.finalOnOrderChanged, this.finalOnRefresh, this.finalOnBack, this.isLoading, this.receiver))
    }
}
