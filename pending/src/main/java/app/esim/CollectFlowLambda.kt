package app.esim

import androidx.compose.runtime.State

suspend fun CollectFlowLambda(
    source: ProductDetailViewModel,
    lambda: Function1<VersionState3, Unit>,
    state: State<VersionState3>,
    event: EsimEvent8,
    state3: State<LoadState1>
) {
    // Suspends until events completes; each event goes to AddonStateCollector.
    source.events.collect(AddonStateCollector(lambda, state, event, state3))
}
