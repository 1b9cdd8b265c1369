package app.esim

import androidx.compose.runtime.State

suspend fun CollectFlowLambda(
    source: ProductViewModel,
    lambda: Function1<Any?, Unit>,
    state: State<EsimProductUiState>,
    event: OrderViewModel,
    state3: State<EsimSearchUiState>
) {
    // Suspends until events completes; each event goes to ProductEventCollector.
    source.events.collect(ProductEventCollector(lambda, state, event, state3))
}
