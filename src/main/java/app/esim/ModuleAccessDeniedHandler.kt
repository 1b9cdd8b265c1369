package app.esim

import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import kotlinx.coroutines.CoroutineScope

/**
 * Reports to [onError] that the eSIM module is not available for the current subscription.
 */
class ModuleAccessDeniedHandler(
    val onError: ((EsimError) -> Unit),
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused. Each call sends onError one non-retryable MODULE_ACCESS_DENIED error
     * and has no other effect.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onError(
            EsimError(
                code = EsimErrorCode.MODULE_ACCESS_DENIED,
                message = "Access denied: eSIM module is not available with your current subscription.",
                isRetryable = false
            )
        )
    }
}
