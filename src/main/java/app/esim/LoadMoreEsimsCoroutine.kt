/*
 * Fetches the next page of orders from nextPageId, 20 at a time, and appends it. isLoadingMore is
 * set while the request runs.
 */
package app.esim

class LoadMoreEsimsCoroutine(
    private val owner: MyEsimsViewModel,
    private val nextPageId: String,
) {
    companion object {
        fun startLoading(state: MyEsimsUiState): MyEsimsUiState =
            state.copy(isLoadingMore = true)

        /**
         * E.g. 20 held orders plus a 20-item page give 40; nextId and hasNext come from the page.
         */
        fun applyLoaded(page: MyEsimsPage, state: MyEsimsUiState): MyEsimsUiState =
            state.copy(
                orders = state.orders + page.items,
                nextId = page.nextId,
                hasNext = page.hasNext,
                isLoadingMore = false
            )

        fun stopLoading(state: MyEsimsUiState): MyEsimsUiState =
            state.copy(isLoadingMore = false)
    }

    suspend operator fun invoke() {
        val pageSize = 20
        owner.updateState { startLoading(it) }
        val result = owner.getMyEsimsUseCase.loadMyEsims(owner.userId, nextPageId, pageSize)
        result.onSuccess { page -> owner.updateState { applyLoaded(page, it) } }
        // On failure, orders and the paging fields are left unchanged.
        result.onFailure { owner.updateState { stopLoading(it) } }
    }
}
