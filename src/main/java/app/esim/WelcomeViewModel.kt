package app.esim

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WelcomeViewModel(
    savedStateHandle: SavedStateHandle,
    val esimRepository: EsimRepository,
    val applicationContext: Context,
) : BaseViewModel<WelcomeUiState, WelcomeEvent>(savedStateHandle, WelcomeUiState()) {

    /**
     * ContinueIntent emits ShowTcEvent only while isChecked is true.
     */
    fun handleIntent(intent: WelcomeIntent) { when (intent) { is WelcomeIntent.RefreshIntent -> refresh(); is WelcomeIntent.ApproveIntent -> approveTerms(); is WelcomeIntent.DismissIntent -> dismissSheet(); is WelcomeIntent.ContinueIntent -> { if (state.value.isChecked) emitEvent(WelcomeEvent.ShowTcEvent) } } }

    /**
     * isLoadingTc is the in-flight guard: while it is set, further refreshes return early.
     */
    fun refresh() { if (state.value.isLoadingTc) return; updateState { it.withLoading() }; viewModelScope.launch { FetchTermsCoroutine(this@WelcomeViewModel).invoke() } }

    /**
     * Without tcData, approveTerms does nothing. The id is read before launching, so the coroutine uses
     * the terms shown at selection.
     */
    fun approveTerms() { val termsId = state.value.tcData?.id ?: return; updateState { it.withAccepting() }; viewModelScope.launch { AcceptTermsCoroutine(this@WelcomeViewModel, termsId).invoke() } }

    fun dismissSheet() { updateState { it.withSheetDismissed() } }

    /**
     * Starting a load clears any previous error.
     */
    private fun WelcomeUiState.withLoading() = copy(isLoadingTc = true, error = null)
    private fun WelcomeUiState.withAccepting() = copy(isAccepting = true, error = null)
    private fun WelcomeUiState.withSheetDismissed() = copy(showTcSheet = false)
}
