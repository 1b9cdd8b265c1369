package app.esim

import androidx.compose.runtime.State

suspend fun CollectFlowLambda(
    source: ProductViewModel,
    lambda: Function1<Any?, Unit>,
    state: State<EsimProductUiState>,
    event: OrderViewModel,
    state3: State<EsimSearchUiState>
) {
    // Suspends until events completes; each event goes to AddonStateCollector.
    source.events.collect(AddonStateCollector(lambda, state, event, state3))
}
