/*
 * Models eSIM operation failures as a sealed hierarchy and turns each into text for the user.
 * toUserMessage picks a localized string resource by subtype, passes a MessageApiError's own
 * message through unchanged, and maps HTTP status codes to specific resources.
 */
package app.esim

import android.content.Context
import com.dalrorex.sdk.esim.R

sealed class EsimFailure(open val cause: Throwable? = null) {

    abstract val message: String

    open fun describe(): String = message

    fun toUserMessage(context: Context): String {
        return when (this) {
            is NetworkError -> context.getString(R.string.esim_error_network)
            is MessageApiError -> message
            is HttpError ->
                when (code) {
                    401 -> context.getString(R.string.esim_error_unauthorized)
                    403 -> context.getString(R.string.esim_error_forbidden)
                    404 -> context.getString(R.string.esim_error_not_found)
                    // Any code from 500 to 599 shares the server-error string, and other unlisted
                    // codes, such as 400, get the generic request-failed text.
                    429 ->
                        context.getString(R.string.esim_error_rate_limited)
                    in 500 until 600 ->
                        context.getString(R.string.esim_error_server)
                    else -> context.getString(R.string.esim_error_request_failed)
                }
            is ParseError -> context.getString(R.string.esim_error_parse)
            is UnknownFailure -> context.getString(R.string.esim_error_unknown)
        }
    }
}
