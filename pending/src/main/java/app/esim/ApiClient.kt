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
class ApiClient(private val apiService: ApiService) {

    /**
     * Fetches eSIM activation data by order ID and referral code.
     */
    suspend fun fetchActivationQrCode(
        orderId: String,
        referralCode: String
    ): Result<EsimActivationResponse> {
        // Both the call and the error-body read happen on the IO dispatcher, off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getQrCode(orderId, referralCode)
                val body = response.body()
                // A successful status with a null body counts as failure. errorBody is then
                // absent, so the message comes from the code, e.g. 204 gives "Request failed with
                // code 204".
                if (response.isSuccessful && body != null) {
                    Result.success(body)
                } else {
                    Result.failure(response.mapResponseError())
                }
            } catch (e: Exception) {
                // Exceptions become a failed Result, so this method returns instead of throwing.
                Result.failure(e.toFailure())
            }
        }
    }

    /**
     * Activates a prepaid QR code.
     */
    suspend fun activatePrepaidQrCode(
        orderId: String,
        referralCode: String,
        count: Int?
    ): Result<ApiResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.activatePrepaidQR(orderId, referralCode, count)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Result.success(body)
                } else {
                    Result.failure(response.mapResponseError())
                }
            } catch (e: Exception) {
                Result.failure(e.toFailure())
            }
        }
    }

    /**
     * Maps Retrofit error responses to typed exceptions.
     */
    private fun Response<*>.mapResponseError(): HttpError {
        // string() consumes the error body, so it can be read only once; keep it in errorText.
        val errorText = errorBody()?.string()
        val code = code()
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
        return HttpError(message, code())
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
        private fun Exception.toFailure(): ApiError = when (this) {
            is UnknownHostException -> NetworkError("Unable to connect to server", this)
            is SocketTimeoutException -> NetworkError("Connection timed out", this)
            is IOException -> NetworkError("Network error occurred", this)
            else -> UnknownFailure(this.message ?: "An unexpected error occurred: ${this::class.simpleName}", this)
        }
    }
}
