/*
 * Sets the loading state, waits a backoff delay picked by the retry count, then launches order
 * confirmation in the given scope; a count of 0 skips the wait.
 */
package app.esim

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun DelayedLaunchTask(
    scope: CoroutineScope,
    loadingState: MutableState<UiState>,
    retryIndex: MutableIntState,
    source: ConfirmOrderUseCase,
    token: String,
    context: Context,
) {
    loadingState.value = LoadingState.INSTANCE
    if (retryIndex.intValue > 0) {
        // Count 1 uses the first delay; counts past the end of the table reuse its last entry.
        val delayMs = RETRY_DELAYS.getOrElse(retryIndex.intValue - 1) {
            RETRY_DELAYS.last()
        }
        delay(delayMs.toLong())
    }

    scope.launch { ConfirmOrderLambda(source, token, loadingState, context)() }
}
