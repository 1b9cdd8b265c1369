package app.esim

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * HTTP client for the eSIM activation backend.
 * Runs network calls on the IO dispatcher and wraps results and errors in [Result].
 */
class ApiClient(val apiService: EsimApi) {

    /**
     * Fetches one eSIM's detail with its activation data: the user id, then the order id.
     */
    suspend fun fetchEsimDetail(
        userId: String,
        orderId: String?
    ): Result<EsimDetailResponseDto> {
        // Both the call and the error-body read happen on the IO dispatcher, off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            LoadEsimDetailAction(this@ApiClient, userId, orderId).run()
        }
    }

    /**
     * Fetches one page of the user's eSIMs: the user id, the cursor (null for the first page) and
     * the page size.
     */
    suspend fun fetchMyEsims(
        userId: String,
        lastId: String?,
        count: Int?
    ): Result<MyEsimsResponseDto> {
        return withContext(Dispatchers.IO) {
            LoadEsimsLambda(count, lastId, this@ApiClient, userId)()
        }
    }

    /**
     * Maps Retrofit error responses to typed exceptions.
     */
    internal fun mapResponseError(response: Response<*>): HttpError {
        // string() consumes the error body, so it can be read only once; keep it in errorText.
        val errorText = response.errorBody()?.string()
        val code = response.code()
        // Prefers the server's JSON "message" field. A blank body, non-JSON text, a non-object, a
        // missing field or a JSON null all fall back to the status-code text.
        val message = if (!errorText.isNullOrBlank()) {
            try {
                val obj = Gson().fromJson(errorText, JsonObject::class.java)
                obj.get("message")?.asString ?: messageForCode(code)
            } catch (_: Exception) {
                messageForCode(code)
            }
        } else {
            messageForCode(code)
        }
        return HttpError(code, message)
    }

    companion object {
        // Matches non-empty alphanumeric strings, hyphens, and underscores
        val idPattern = Regex("^[a-zA-Z0-9\\-_]+\$")

        /**
         * For example, 503 gives "Server error" and 418 gives "Request failed with code 418".
         */
        private fun messageForCode(code: Int): String = when (code) {
            400 -> "Bad request"
            401 -> "Authentication failed"
            403 -> "Access denied"
            404 -> "Resource not found"
            429 -> "Too many requests"
            in 500..599 -> "Server error"
            else -> "Request failed with code $code"
        }

        /**
         * Branch order matters: UnknownHostException and SocketTimeoutException are IOException
         * subclasses, so they must come before the IOException branch or they would never match.
         */
        fun toFailure(e: Exception): EsimFailure = when (e) {
            is UnknownHostException -> NetworkError("Unable to connect to server", e)
            is SocketTimeoutException -> NetworkError("Connection timed out", e)
            is IOException -> NetworkError("Network error occurred", e)
            else -> UnknownFailure(e.message ?: "An unexpected error occurred: ${e::class.simpleName}", e)
        }
    }
}
