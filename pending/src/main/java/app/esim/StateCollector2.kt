package app.esim

import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector2(private val viewModel: EsimViewModel<Any?>) : FlowCollector<ItemsState> {
    override suspend fun emit(value: ItemsState) {
        // Replaces only regionsState; every other field of the current UI state is kept.
        viewModel.updateState { withRegionsState(value, it) }
    }

    companion object {
        private fun withRegionsState(itemsState: ItemsState, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(regionsState = itemsState)
        }
    }
}
