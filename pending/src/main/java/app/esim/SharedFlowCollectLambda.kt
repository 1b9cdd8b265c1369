package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The cast in collectEvents throws ClassCastException unless viewModel is a DefaultEsimViewModel.
 */
class SharedFlowCollectLambda(
    private val viewModel: EsimViewModel,
    private val onNavigateToTopupSuccess: (String) -> Unit,
    private val refreshTrigger: MutableIntState,
    private val showScaffold: MutableState<Boolean>,
    private val showNotice: MutableState<EsimNoticeConfig?>
) {
    // Collects the view model's events until the coroutine is cancelled; collect never returns.
    suspend fun collectEvents() {
        (viewModel as DefaultEsimViewModel).events.collect(ResultCollector(onNavigateToTopupSuccess, refreshTrigger, showScaffold, showNotice))
    }
}
