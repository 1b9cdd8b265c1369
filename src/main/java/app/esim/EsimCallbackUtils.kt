/*
 * Builds an EsimCallbacks bundle, passing most handlers through unchanged and adapting the
 * string-message handler to the error-typed onFail.
 */
package app.esim

import com.dalrorex.sdk.esim.EsimCallbacks
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest

/**
 * Hands the handler only the error's message, which may be null.
 */
private fun invokeWithMessage(onMessage: (String?) -> Unit, error: EsimError) = onMessage(error.message)

/**
 * A null onErrorMessage leaves onFail null instead of a no-op wrapper.
 */
fun createCallbacks(
    onComplete: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onErrorMessage: ((String?) -> Unit)?,
    onProcessPayment: ((EsimPaymentRequest) -> Unit)?,
    onApiResponse: ((Int, String?) -> Unit)?,
): EsimCallbacks = EsimCallbacks(
    onComplete = onComplete,
    onCancel = onCancel,
    onFail = onErrorMessage?.let { callback -> { error -> invokeWithMessage(callback, error) } },
    onProcessPayment = onProcessPayment,
    onApiResponse = onApiResponse,
)
