/*
 * Reports a non-retryable access-denied eSIM error with a fixed message through the given
 * callback; nothing is returned or thrown.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode

internal fun EsimAccessDeniedCallback(
    callback: (EsimError) -> Unit,
) {
    callback(
        EsimError(
            code = EsimErrorCode.MODULE_ACCESS_DENIED,
            message = "Access denied: eSIM module is not available with your current subscription.",
            isRetryable = false,
        )
    )
}
