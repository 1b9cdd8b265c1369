/*
 * Collects ProcessState values and writes each one into the search state's countriesState through
 * the view model's updateState, leaving the other fields untouched.
 */
package app.esim

import kotlinx.coroutines.flow.FlowCollector

class StateUpdateCollector(
    private val stateHolder: SearchViewModel,
) : FlowCollector<ProcessState> {
    override suspend fun emit(value: ProcessState) {
        stateHolder.updateState {
            reduceState(value, it)
        }
    }

    companion object {
        fun reduceState(countries: ProcessState, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                countriesState = countries
            )
        }
    }
}
