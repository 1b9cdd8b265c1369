package app.esim

internal class LoadDetailsLambda(
    private val store: MyEsimsViewModel,
) {
    suspend operator fun invoke() {
        // The list, cursor and hasMore are cleared first, so a reload starts fresh instead of
        // appending to the old list.
        store.updateState { it.withLoadingOrders() }
        store.getMyEsimsUseCase.activate(store.userId, null, 20)
            .onSuccess { page ->
                if (page.items.isEmpty()) {
                    // An empty page shows the Empty state; esims is already the empty list set
                    // while loading.
                    store.updateState { it.withCleared() }
                } else {
                    store.updateState { it.withDetails(page) }
                }
            }
            .onFailure { error ->
                val apiError = if (error is EsimApiException) error.esimError else UnknownFailure(error.message ?: "Unknown error", error)
                store.updateState { it.withError(apiError) }
            }
    }
}

private fun MyEsimsUiState.withLoadingOrders() =
    copy(esimsState = EsimListState.Loading, esims = emptyList(), nextCursor = null, hasMore = false)

private fun MyEsimsUiState.withCleared() = copy(esimsState = EsimListState.Empty)

private fun MyEsimsUiState.withDetails(page: EsimPage) =
    copy(esimsState = EsimListState.Loaded, esims = page.items, nextCursor = page.nextCursor, hasMore = page.hasMore)

/**
 * Only the state changes here; esims stays empty from the loading step, so no stale list sits
 * behind an error.
 */
private fun MyEsimsUiState.withError(error: ApiError) = copy(esimsState = EsimListState.Error(error))
