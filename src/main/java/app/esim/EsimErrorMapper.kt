/*
 * Turns an internal EsimFailure into the public EsimError, choosing the error code, the user
 * message and whether a retry makes sense from the failure's subtype.
 */
package app.esim

import android.content.Context
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode

internal object EsimErrorMapper {
    /**
     * Runs inside error.run, so code, cause and message below are the failure's own properties. A
     * ParseError's cause is dropped, and only network failures, 429 and 5xx statuses are marked
     * retryable.
     */
    fun toEsimError(error: EsimFailure, context: Context): EsimError = error.run {
        // There is no else branch, so every new subtype of EsimFailure needs its own case. A
        // MessageApiError keeps the server's text instead of a localised message.
        when (this) {
            is NetworkError -> EsimError(
                code = EsimErrorCode.NETWORK_ERROR,
                message = toUserMessage(context),
                cause = cause,
                isRetryable = true,
            )

            is HttpError -> EsimError(
                code = when (code) {
                    // Only these four statuses and the 500-599 range get named codes. For example,
                    // 418 falls to UNKNOWN but still keeps its status in httpStatusCode.
                    401 -> EsimErrorCode.UNAUTHORIZED
                    403 -> EsimErrorCode.FORBIDDEN
                    404 -> EsimErrorCode.NOT_FOUND
                    429 -> EsimErrorCode.RATE_LIMITED
                    in 500..599 -> EsimErrorCode.SERVER_ERROR
                    else -> EsimErrorCode.UNKNOWN
                },
                message = toUserMessage(context),
                isRetryable = code in 500..599 || code == 429,
                httpStatusCode = code,
            )

            is ParseError -> EsimError(
                code = EsimErrorCode.PARSE_ERROR,
                message = toUserMessage(context),
                cause = null,
                isRetryable = false,
            )

            is UnknownFailure -> EsimError(
                code = EsimErrorCode.UNKNOWN,
                message = toUserMessage(context),
                cause = cause,
                isRetryable = false,
            )

            is MessageApiError -> EsimError(
                code = EsimErrorCode.UNKNOWN,
                message = message,
                isRetryable = false,
            )
        }
    }
}
