package app.esim

/**
 * UI state for My eSIMs screen
 */
data class MyEsimsUiState(
    val listState: PagingState,
    val detailState: PagingState,
    val orders: List<MyEsimOrder>,
    val nextId: String?,
    val hasNext: Boolean,
    val isLoadingMore: Boolean,
    val selectedOrderId: String?,
    val isEsimInstalled: Boolean?
)
