/*
 * Confirms one order through the API service and turns the outcome into a Result: success carries
 * the response's order data, while HTTP errors, rejected or incomplete bodies and caught
 * exceptions become failures wrapping EsimApiException. No state is kept between calls.
 */
package app.esim

class ConfirmOrderAction(
    private val orderId: String,
    private val repository: ApiRequestHandler,
) {
    /**
     * Every caught Exception, and every rejected or incomplete response, becomes a failed Result
     * holding EsimApiException.
     */
    suspend fun run(): Result<EsimOrderResponseDto> {
        SdkLogger.debug("Confirming order...")
        return try {
            val request = ConfirmOrderRequest(orderId)
            val response = repository.apiService.confirmOrder(request)
            if (response.isSuccessful) {
                val body = response.body()
                // Checks run in order: missing body, then a false success flag (using the server
                // message when present), then missing data, so only a successful body with data
                // succeeds.
                if (body == null) {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                } else if (!body.success) {
                    Result.failure(EsimApiException(MessageApiError(body.message ?: "Failed to confirm order")))
                } else if (body.data == null) {
                    Result.failure(EsimApiException(MessageApiError("No order data in response")))
                } else {
                    SdkLogger.debug("Order confirmed")
                    Result.success(body.data)
                }
            } else {
                // The error body may be null; it goes with the status code to parseErrorMessage,
                // and the code is also kept, e.g. a 404 gives HttpError(404, message).
                val errorText = response.errorBody()?.string()
                val message = ApiRequestHandler.parseErrorMessage(errorText, response.code())
                Result.failure(EsimApiException(HttpError(response.code(), message)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to confirm order")
            Result.failure(EsimApiException(ApiRequestHandler.toFailure(e)))
        }
    }
}
