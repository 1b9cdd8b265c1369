package app.esim

import androidx.compose.runtime.State

/**
 * Invokes an action when the enabled state is true.
 * 
 * @property action The action to invoke
 * @property enabledState State that controls when action is invoked
 */
class ConditionalInvoker(
    private val action: () -> Unit,
    private val enabledState: State<Boolean>
) {
    suspend fun run() {
        // The state is read on each run; when false the action is skipped, not deferred.
        if (enabledState.value) {
            action()
        }
    }
}
