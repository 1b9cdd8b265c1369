package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SharedFlowCollectLambda(
    private val viewModel: SearchViewModel,
    private val onNavigateToProducts: (String) -> Unit,
    private val directionState: MutableIntState,
    private val titleState: MutableState<String>,
    private val screenState: MutableState<ScreenRoute?>
) {
    // Collects the view model's events until the coroutine is cancelled; collect never returns.
    suspend fun collectEvents() {
        viewModel.events.collect(ResultCollector(onNavigateToProducts, directionState, titleState, screenState))
    }
}
