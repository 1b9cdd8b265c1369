package app.esim

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends order requests on the IO dispatcher. Errors come back inside Result, not as exceptions.
 */
class ApiRequestHandler(private val apiService: OrderApiService) {

    suspend fun fetchItem(jsonBody: CreateOrderRequest): Result<CreateOrderResponse> = withContext(Dispatchers.IO) {
        try {
            // The token is read from AppSettings at call time, so a token changed later applies to
            // the next request.
            val response = apiService.postCreateConfirmOrder(
                "Bearer ${AppSettings.sessionToken}",
                jsonBody
            )

            // A success status with a null body is also reported as an HttpError.
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                val message = response.errorBody()?.string().parseErrorMessage(response.code())
                Result.failure(HttpError(message, response.code()))
            }
        } catch (e: Exception) {
            Result.failure(e.toFailure())
        }
    }

    /**
     * This is an extension on a nullable String, so a missing error body flows straight to the
     * status-code message.
     */
    private fun String?.parseErrorMessage(code: Int): String {
        if (this.isNullOrBlank()) return code.messageForCode()
        return try {
            val obj = Gson().fromJson(this, JsonObject::class.java)
            obj.get("message")?.asString ?: code.messageForCode()
        } catch (_: Exception) {
            code.messageForCode()
        }
    }

    private fun Int.messageForCode(): String = when (this) {
        400 -> "Bad request"
        401 -> "Authentication failed"
        403 -> "Access denied"
        404 -> "Resource not found"
        429 -> "Too many requests"
        in 500..599 -> "Server error"
        else -> "Request failed with code $this"
    }

    /**
     * Same ordering rule: the specific IOException subclasses must precede the generic IOException
     * branch.
     */
    private fun Exception.toFailure(): ApiError = when (this) {
        is UnknownHostException -> NetworkError("Unable to connect to server", this)
        is SocketTimeoutException -> NetworkError("Connection timed out", this)
        is IOException -> NetworkError("Network error occurred", this)
        else -> UnknownFailure(
            message ?: "An unexpected error occurred: ${this::class.simpleName}",
            this
        )
    }

    /**
     * Unlike fetchItem, this request sends no Authorization header; only the key is passed.
     */
    suspend fun fetchByKey(key: String): Result<OrdersResponse> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getEsimOrders(key)

            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                val message = response.errorBody()?.string().parseErrorMessage(response.code())
                Result.failure(HttpError(message, response.code()))
            }
        } catch (e: Exception) {
            Result.failure(e.toFailure())
        }
    }
}
