/*
 * Feeds each state from the regions flow into the view model's search state.
 */
package app.esim

internal class CollectStateLambda(private val viewModel: SearchViewModel) {
    suspend fun collectState() {
        fetchRegionsFlow(viewModel.getRegionsUseCase)
            .collect(RegionsStateCollector(viewModel))
    }
}
