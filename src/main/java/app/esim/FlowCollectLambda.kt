/*
 * Passes each event from the view model to a SearchEventCollector; the Nothing return type means
 * it ends only by throwing or cancellation.
 */
package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class FlowCollectLambda(
    private val viewModel: WelcomeViewModel,
    private val directionState: MutableIntState,
    private val stateHolder: MutableState<Any?>
) {
    suspend operator fun invoke(): Nothing = viewModel.events.collect(SearchEventCollector(directionState, stateHolder))
}
