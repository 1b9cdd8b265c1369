package app.esim

class CollectCountriesCoroutine(private val viewModel: SearchViewModel) {
    suspend fun run() {
        val useCase = viewModel.getCountriesUseCase
        // Loading first, then the countries or the error; the use case runs only when collection
        // starts, inside run.
        fetchCountriesFlow(useCase)
            .collect(StateUpdateCollector(viewModel))
    }
}
