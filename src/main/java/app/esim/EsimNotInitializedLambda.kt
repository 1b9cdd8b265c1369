/*
 * Wraps an error callback and, when asked, reports through it an EsimError with the
 * SDK-not-initialized code.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode

/**
 * Called when the SDK has not been initialized.
 */
internal class EsimNotInitializedLambda(
    private val onError: (EsimError) -> Unit
) {
    fun notifyError() {
        // Not retryable; the message tells callers to initialize the SDK first.
        onError(
            EsimError(
                code = EsimErrorCode.SDK_NOT_INITIALIZED,
                message = "SDK not initialized. Call Gate2TravelSdk.initialize() first.",
                isRetryable = false
            )
        )
    }
}
