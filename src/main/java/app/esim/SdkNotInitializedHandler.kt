/*
 * Suspend callback that, each time it runs, hands onError a non-retryable SDK_NOT_INITIALIZED
 * EsimError; it ignores its scope argument and never suspends.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import kotlinx.coroutines.CoroutineScope

/**
 * Reports to [onError] that the SDK has not been initialized.
 */
class SdkNotInitializedHandler(
    val onError: ((EsimError) -> Unit),
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onError(
            EsimError(
                code = EsimErrorCode.SDK_NOT_INITIALIZED,
                message = "SDK not initialized. Call Gate2TravelSdk.initialize() first.",
                isRetryable = false
            )
        )
    }
}
