package app.esim

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Collects the view model's events and forwards each one to a [PlanEventCollector].
 */
internal class EventFlowCollector(
    private val source: MyEsimsViewModel,
    private val context: Context,
    private val searchViewModel: SearchViewModel,
    private val screenState: MutableState<ScreenRoute>,
    private val directionState: MutableIntState,
) {

    /**
     * This suspends until the events flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectEvents() {
        source.events.collect(PlanEventCollector(context, searchViewModel, screenState, directionState))
    }

}
