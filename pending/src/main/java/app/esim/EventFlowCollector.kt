package app.esim

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Collects the view model's events and forwards each one to a [PlanEventCollector].
 */
private class EventFlowCollector(
    private val source: EsimViewModel2,
    private val context: Context,
    private val callbacks: EsimListViewModel,
    private val stateHolder: MutableState<LoadState<*>>,
    private val counter: MutableIntState,
) {

    /**
     * This suspends until the events flow completes or the calling coroutine is cancelled. The
     * cast throws ClassCastException if source is not a BaseViewModel.
     */
    suspend fun collectEvents() {
        (source as BaseViewModel).events.collect(PlanEventCollector(context, callbacks, stateHolder, counter))
    }

}
