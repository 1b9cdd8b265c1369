package app.esim

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dalrorex.sdk.esim.R

/**
 * Maps an error to a localized, user-facing message.
 */
@Composable
fun EsimFailure.getLocalizedMessage(): String = when (this) {
    is NetworkError -> stringResource(R.string.esim_error_network)
    is HttpError -> when (code) {
        // Only these four codes get their own text. Any 5xx, such as 503, shows the server
        // message; others, such as 400, show the generic failure.
        401 -> stringResource(R.string.esim_error_unauthorized)
        403 -> stringResource(R.string.esim_error_forbidden)
        404 -> stringResource(R.string.esim_error_not_found)
        429 -> stringResource(R.string.esim_error_rate_limited)
        in 500 until 600 -> stringResource(R.string.esim_error_server)
        else -> stringResource(R.string.esim_error_request_failed)
    }
    is ParseError -> stringResource(R.string.esim_error_parse)
    is UnknownFailure -> stringResource(R.string.esim_error_unknown)
    // Errors that carry their own message show it as is.
    is MessageApiError -> message
}
