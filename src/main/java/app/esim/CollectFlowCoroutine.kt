/*
 * Collects the owner's events flow with a StateCollector built from the callback and two Compose
 * states, suspending until the flow ends or is cancelled.
 */
package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class CollectFlowCoroutine(
    private val owner: MyEsimsViewModel,
    private val onUpdate: (String) -> Unit,
    private val countState: MutableIntState,
    private val visibleState: MutableState<ScreenRoute>,
) {
    suspend operator fun invoke() {
        val events = owner.events
        val collector = StateCollector(onUpdate, countState, visibleState)
        events.collect(collector)
    }
}
