package app.esim

import com.dalrorex.sdk.esim.EsimCallbacks
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest

/**
 * The callback receives only the error's message, never the EsimError itself.
 */
private fun invokeWithMessage(onMessage: (String?) -> Unit, error: EsimError) = onMessage(error.message)

/**
 * A null onErrorMessage leaves onError null; the other callbacks pass through unchanged.
 */
fun createCallbacks(
    onDone: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onErrorMessage: ((String?) -> Unit)?,
    onProgress: ((EsimPaymentRequest) -> Unit)?,
    onEvent: ((Int, String?) -> Unit)?,
): EsimCallbacks = EsimCallbacks(
    onComplete = onDone,
    onCancel = onCancel,
    onFail = onErrorMessage?.let { callback -> { error -> invokeWithMessage(callback, error) } },
    onProcessPayment = onProgress,
    onApiResponse = onEvent,
)
