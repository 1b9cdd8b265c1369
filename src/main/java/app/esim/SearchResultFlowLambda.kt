/*
 * Emits the states of one product search into a flow collector: pending first, then either a
 * success or an error built from the repository's Result.
 */
package app.esim

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow: Pending → await repository → Success/Error. [getProducts] returns a [Result]; errors are emitted, not thrown.
 */
class SearchResultFlowLambda(
    private val owner: ProductListLoader,
    private val request: EsimSearchRequest,
) {
    suspend operator fun invoke(collector: FlowCollector<ProductListState>) {
        collector.emit(PendingState.INSTANCE)
        val outcome = owner.repository.getProducts(request)
        outcome.onSuccess { result ->
                val seen = HashSet<String>()
                // Keeps the first product for each id. For example, ids a, b, a yield a, b,
                // because HashSet.add returns false for a repeat.
                val deduped = result.products.filter { seen.add(it.id) }
                collector.emit(
                    ProductsSuccess(
                        products = deduped,
                        hasNext = result.hasNext,
                        nextId = result.nextId,
                        planInfo = result.planInfo,
                    ),
                )
            }
        val err = outcome.exceptionOrNull()
        if (err != null) {
            // An EsimApiException passes on its inner error, and any other throwable becomes an
            // UnknownFailure.
            val appErr = if (
                err is EsimApiException
            ) err.error else UnknownFailure(err.message ?: "Unknown error", err)
            collector.emit(ProductListError(appErr))
        }
    }
}
