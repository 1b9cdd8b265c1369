package app.esim

import kotlinx.coroutines.flow.FlowCollector

class StateUpdateCollector(
    private val stateHolder: EsimListViewModel,
) : FlowCollector<CountriesResult> {
    /**
     * Each result replaces countriesState as a whole, with no merge with the previous value.
     */
    override suspend fun emit(value: CountriesResult) {
        stateHolder.updateState {
            reduceState(value, it)
        }
    }

    companion object {
        fun reduceState(countries: CountriesResult, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                countriesState = countries
            )
        }
    }
}
