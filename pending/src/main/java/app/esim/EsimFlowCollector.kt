package app.esim

import androidx.compose.runtime.MutableState

private class EsimFlowCollector(
    private val receiver: EsimOrderViewModel,
    private val finalOnEsimSelected: Function1<EsimPackage, Unit>,
    private val finalOnOrderChanged: Function1<EsimPackage, Unit>,
    private val finalOnRefresh: Function0<Unit>,
    private val finalOnBack: Function0<Unit>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) {
    /**
     * Suspends until events completes or the calling coroutine is cancelled; one
     * PaymentResultCollector gets every event.
     */
    suspend fun collectEvents() {
        this.receiver.events.collect(PaymentResultCollector(this.finalOnEsimSelected, this.finalOnOrderChanged, this.finalOnRefresh, this.finalOnBack, this.isLoading, this.errorMessage, this.receiver))
    }
}
