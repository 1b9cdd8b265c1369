package app.esim

import kotlinx.coroutines.flow.flow

class CollectFlowCoroutine2(private val viewModel: EsimListViewModel) {
    suspend fun run() {
        val useCase = viewModel.getCountriesUseCase
        // This flow emits once, and the use case runs only when collection starts, inside run.
        flow { emit(useCase.invoke()) }
            .collect(CountriesCollector(viewModel))
    }
}
