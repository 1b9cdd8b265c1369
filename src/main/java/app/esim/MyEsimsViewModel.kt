/*
 * Drives the user's eSIM list and the detail of one selected eSIM through handleIntent. Each
 * intent either copies the state, emits a one-off event or launches a load in one of three job
 * slots. The list, next-page and detail slots each hold at most one running coroutine, because
 * every launch first cancels the previous job in the same slot. The load classes receive this view
 * model and do the fetching and state updates themselves.
 */
package app.esim

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyEsimsViewModel(
    savedStateHandle: SavedStateHandle,
    val getMyEsimsUseCase: GetMyEsimsUseCase,
    val getEsimDetailUseCase: GetEsimDetailUseCase,
    val userId: String,
) : BaseViewModel<MyEsimsUiState, MyEsimsEvent>(
    savedStateHandle = savedStateHandle,
    initialState = MyEsimsUiState(LoadingStatus.INSTANCE, IdleLoadState.INSTANCE, emptyList(), null, false, false, null, null),
) {
    private var myEsimsJob: Job? = null
    private var loadMoreJob: Job? = null
    private var orderDetailJob: Job? = null

    fun handleIntent(intent: UserIntent) {
        when (intent) {
            is RetryEvent -> when {
                state.value.listState is MyEsimsListError -> {
                    myEsimsJob?.cancel()
                    myEsimsJob = viewModelScope.launch {
                        LoadMyEsimsAction(this@MyEsimsViewModel)()
                    }
                }
                state.value.detailState is ErrorState && state.value.selectedOrderId != null -> {
                    val orderId = state.value.selectedOrderId!!
                    orderDetailJob?.cancel()
                    orderDetailJob = viewModelScope.launch {
                        FetchOrderCoroutine(this@MyEsimsViewModel, orderId)()
                    }
                }
            }
            is LoadMore -> {
                // Ignored unless there is a cursor, more pages exist and no next-page load is
                // running, so repeated scroll triggers start only one load.
                if (state.value.nextId != null && !state.value.isLoadingMore && state.value.hasNext) {
                    val nextId = state.value.nextId!!
                    loadMoreJob?.cancel()
                    loadMoreJob = viewModelScope.launch {
                        LoadMoreEsimsCoroutine(this@MyEsimsViewModel, nextId)()
                    }
                }
            }
            is SelectOrder -> {
                orderDetailJob?.cancel()
                orderDetailJob = viewModelScope.launch {
                    FetchOrderCoroutine(this@MyEsimsViewModel, intent.orderId)()
                }
            }
            is SetEsimInstalled -> updateState { withEsimInstalled(intent, this) }
            is ClearIntent -> {
                // The running detail fetch is cancelled before the selection is dropped, and the
                // installed flag is dropped along with it.
                orderDetailJob?.cancel()
                updateState { withSelectionCleared(this) }
            }
            is StartTopUp -> emitEvent(NavigateToTopUp(intent.orderId))
            // Loading the list starts again from the first page rather than reusing the current one.
            is LoadMyEsims -> {
                myEsimsJob?.cancel()
                myEsimsJob = viewModelScope.launch {
                    LoadMyEsimsAction(this@MyEsimsViewModel)()
                }
            }
        }
    }

    private fun withEsimInstalled(intent: SetEsimInstalled, state: MyEsimsUiState) =
        state.copy(isEsimInstalled = intent.installed)

    private fun withSelectionCleared(state: MyEsimsUiState) =
        state.copy(selectedOrderId = null, detailState = IdleLoadState.INSTANCE, isEsimInstalled = null)

    override fun onCleared() {
        super.onCleared()
        myEsimsJob?.cancel()
        loadMoreJob?.cancel()
        orderDetailJob?.cancel()
    }
}
