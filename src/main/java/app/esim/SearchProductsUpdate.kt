/*
 * Runs one product search step for SearchViewModel. A first page streams through
 * SearchResultFlowLambda into StateUpdater. A next page is loaded once and merged into the current
 * state: the new products go after the ones already shown, repeats are removed by id, and the
 * earlier plan info is kept when the new page has none. A failed load only clears the loading-more
 * flag.
 */
package app.esim

import kotlinx.coroutines.flow.flow

internal class SearchProductsUpdate(
    private val isNextPage: Boolean,
    private val host: SearchViewModel,
    private val request: EsimSearchRequest,
) {
    suspend fun invoke() {
        // When isNextPage is false, results stream through StateUpdater instead of a single load.
        if (!isNextPage) {
            flow { SearchResultFlowLambda(host.searchProductsUseCase, request)(this) }
                .collect(StateUpdater(host))
            return
        }
        // getOrNull turns a failed load into null, which falls to the else branch.
        val result = host.searchProductsUseCase.loadProducts(request)
            .map { ProductsSuccess(it.products, it.hasNext, it.nextId, it.planInfo) }.getOrNull()
        val currentState = host.state.value.productsState
        when (result) {
            is ProductsSuccess -> {
                val existing = (currentState as? ProductsSuccess)?.products ?: emptyList()
                val fallbackPlanInfo = (currentState as? ProductsSuccess)?.planInfo
                host.updateState { it.mergeSearchResults(existing, result, fallbackPlanInfo) }
            }

            else -> host.updateState { it.reset() }
        }
    }

    companion object {
        // Appends the new page to the already loaded products, dropping duplicates by id
        fun EsimSearchUiState.mergeSearchResults(
            existing: List<EsimProduct>,
            result: ProductsSuccess,
            fallbackPlanInfo: String?
        ): EsimSearchUiState {
            // Existing items come first, so for a repeated id distinctBy keeps the earlier copy;
            // for example, [a, b] + [b, c] gives [a, b, c].
            val merged = (existing + result.products).distinctBy { it.id }
            val mergedPlanInfo = result.planInfo ?: fallbackPlanInfo
            return copy(
                productsState = result.copy(products = merged, planInfo = mergedPlanInfo),
                nextId = result.nextId,
                hasMorePages = result.hasNext,
                isLoadingMore = false
            )
        }

        fun EsimSearchUiState.reset() = copy(
            isLoadingMore = false
        )
    }
}
