package app.esim

import com.dalrorex.sdk.esim.EsimCallbacks
import com.dalrorex.sdk.esim.api.EsimError

/**
 * The callback receives only the error's message, never the EsimError itself.
 */
private fun invokeWithMessage(onMessage: (String?) -> Unit, error: EsimError) = onMessage(error.message)

/**
 * A null onErrorMessage leaves onError null; the other callbacks pass through unchanged.
 */
fun createCallbacks(
    onDone: () -> Unit,
    onCancel: () -> Unit,
    onErrorMessage: ((String?) -> Unit)?,
    onProgress: (Any?) -> Unit,
    onEvent: (Any?, Any?) -> Unit,
): EsimCallbacks = EsimCallbacks(
    onDone = onDone,
    onCancel = onCancel,
    onError = onErrorMessage?.let { callback -> { error -> invokeWithMessage(callback, error) } },
    onProgress = onProgress,
    onEvent = onEvent,
)
