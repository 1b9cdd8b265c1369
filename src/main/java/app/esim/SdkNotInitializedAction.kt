/*
 * Sends a non-retryable SDK_NOT_INITIALIZED error to the given callback each time it is invoked.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode

internal class SdkNotInitializedAction(private val onError: (EsimError) -> Unit) {
    operator fun invoke() {
        onError(EsimError(EsimErrorCode.SDK_NOT_INITIALIZED, "SDK not initialized. Call Gate2TravelSdk.initialize() first.", isRetryable = false))
    }
}
