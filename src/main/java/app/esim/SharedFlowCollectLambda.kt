package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SharedFlowCollectLambda(
    private val viewModel: SearchViewModel,
    private val onNavigateToTopupSuccess: (String) -> Unit,
    private val refreshTrigger: MutableIntState,
    private val showScaffold: MutableState<Boolean>,
    private val showNotice: MutableState<ScreenRoute?>
) {
    // Collects the view model's events until the coroutine is cancelled; collect never returns.
    suspend fun collectEvents() {
        viewModel.events.collect(ResultCollector(onNavigateToTopupSuccess, refreshTrigger, showScaffold, showNotice))
    }
}
