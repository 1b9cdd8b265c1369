package app.esim

class CollectCountriesCoroutine(private val viewModel: SearchViewModel) {
    suspend fun run() {
        // Loading first, then the countries or the error; the use case runs only when collection
        // starts, inside run.
        fetchCountriesFlow(viewModel.getCountriesUseCase)
            .collect(StateUpdateCollector(viewModel))
    }
}
