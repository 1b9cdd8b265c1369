/*
 * Feeds each emitted ProductListState into the SearchViewModel through updateState, merging it
 * into the current state.
 */
package app.esim

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates UI state from flow emissions.
 */
class StateUpdater(
    private val viewModel: SearchViewModel
) : FlowCollector<ProductListState> {
    
    override suspend fun emit(value: ProductListState) {
        // Only ProductsSuccess updates nextId and hasMorePages; other states keep the previous
        // paging values, and every branch resets isLoadingMore.
        viewModel.updateState({ current ->
            when (value) {
                is ProductsSuccess -> current.copy(
                    productsState = value,
                    nextId = value.nextId,
                    hasMorePages = value.hasNext,
                    isLoadingMore = false
                )
                else -> current.copy(
                    productsState = value,
                    isLoadingMore = false
                )
            }
        })
    }
}
