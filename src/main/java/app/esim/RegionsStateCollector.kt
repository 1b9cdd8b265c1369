/*
 * Collects region process states and stores each one in the view model's search UI state.
 */
package app.esim

import kotlinx.coroutines.flow.FlowCollector

internal class RegionsStateCollector(private val viewModel: SearchViewModel) : FlowCollector<ProcessState> {
    override suspend fun emit(value: ProcessState) {
        // Only regionsState changes in the copy; every other field comes from the state
        // updateState passes in.
        viewModel.updateState { withRegionsState(value, it) }
    }

    companion object {
        private fun withRegionsState(itemsState: ProcessState, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(regionsState = itemsState)
        }
    }
}
