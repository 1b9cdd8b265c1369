package app.esim

import androidx.compose.runtime.State

suspend fun collectProductEvents(
    source: ProductViewModel,
    callback: (Any?) -> Unit,
    productState: State<EsimProductUiState>,
    orderViewModel: OrderViewModel,
    searchState: State<EsimSearchUiState>
) {
    // Suspends until events completes; each event goes to ProductEventCollector.
    source.events.collect(ProductEventCollector(callback, productState, orderViewModel, searchState))
}
