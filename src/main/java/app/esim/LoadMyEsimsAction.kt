/*
 * Loads the first page of the user's eSIM orders. It sets a loading state, calls loadMyEsims with
 * the user id, null and 20, then switches to an empty, first-page or error state. The private
 * extensions below build each of these state copies.
 */
package app.esim

internal class LoadMyEsimsAction(
    private val store: MyEsimsViewModel,
) {
    suspend operator fun invoke() {
        // Orders and the cursor are cleared first, so a reload starts from scratch and never
        // appends to stale results.
        store.updateState { it.withLoadingOrders() }
        store.getMyEsimsUseCase.loadMyEsims(store.userId, null, 20)
            .onSuccess { page ->
                if (page.items.isEmpty()) {
                    store.updateState { it.withCleared() }
                } else {
                    store.updateState { it.withFirstPage(page) }
                }
            }
            .onFailure { error ->
                val apiError = if (error is EsimApiException) error.error else UnknownFailure(error.message ?: "Unknown error", error)
                store.updateState { it.withError(apiError) }
            }
    }
}

private fun MyEsimsUiState.withLoadingOrders() =
    copy(listState = LoadingStatus.INSTANCE, orders = emptyList(), nextId = null, hasNext = false)

private fun MyEsimsUiState.withCleared() = copy(listState = EmptyState.INSTANCE)

private fun MyEsimsUiState.withFirstPage(page: MyEsimsPage) =
    copy(listState = SuccessState.INSTANCE, orders = page.items, nextId = page.nextId, hasNext = page.hasNext)

private fun MyEsimsUiState.withError(error: EsimFailure) = copy(listState = MyEsimsListError(error))
