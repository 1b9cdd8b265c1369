/*
 * Wraps an error callback and, when asked, reports through it an EsimError with the
 * module-access-denied code.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode

/**
 * Called when the eSIM module is not available.
 */
internal class EsimAccessDeniedLambda(
    private val onError: (EsimError) -> Unit
) {
    fun notifyError() {
        // isRetryable is false, telling callers that retrying this call will not help.
        onError(
            EsimError(
                code = EsimErrorCode.MODULE_ACCESS_DENIED,
                message = "Access denied: eSIM module is not available with your current subscription.",
                isRetryable = false
            )
        )
    }
}
