/*
 * Sends order creation and confirmation requests on the IO dispatcher. Each request hands this
 * handler to its own action object, which returns a Result. The companion turns a failed
 * response's body text and status code into a readable message, preferring a JSON "message" field.
 * It also maps thrown exceptions to EsimFailure types.
 */
package app.esim

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiRequestHandler(val apiService: OrderApi) {

    suspend fun sendOrder(jsonBody: CreateOrderRequest): Result<CreateOrderResponse> = withContext(Dispatchers.IO) {
        CreateOrderLambda(this@ApiRequestHandler, jsonBody)()
    }

    companion object {
        /**
         * The text is a nullable String, so a missing error body flows straight to the status-code
         * message.
         */
        fun parseErrorMessage(text: String?, code: Int): String {
            if (text.isNullOrBlank()) return code.messageForCode()
            return try {
                val obj = Gson().fromJson(text, JsonObject::class.java)
                // A body that parses but has no message key falls back to the status text, so
                // {"error":"x"} with 429 gives "Too many requests". Malformed JSON throws and
                // lands in the catch below.
                obj.get("message")?.asString ?: code.messageForCode()
            } catch (_: Exception) {
                code.messageForCode()
            }
        }

        /**
         * Any code from 500 to 599 gives "Server error". An unlisted code such as 418 gives
         * "Request failed with code 418".
         */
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
         * UnknownHostException and SocketTimeoutException are IOException subclasses, so they must
         * be tested before the general IOException branch or they would get its generic message.
         */
        fun toFailure(e: Exception): EsimFailure = when (e) {
            is UnknownHostException -> NetworkError("Unable to connect to server", e)
            is SocketTimeoutException -> NetworkError("Connection timed out", e)
            is IOException -> NetworkError("Network error occurred", e)
            else -> UnknownFailure(
                e.message ?: "An unexpected error occurred: ${e::class.simpleName}",
                e
            )
        }
    }

    /**
     * Like sendOrder, this request sends no Authorization header; the order id goes in the body.
     */
    suspend fun sendOrderConfirmation(orderId: String): Result<EsimOrderResponseDto> = withContext(Dispatchers.IO) {
        ConfirmOrderAction(orderId, this@ApiRequestHandler).run()
    }
}
