package app.esim

class ConfirmOrderAction(
    private val orderId: String,
    private val repository: OrderRepository,
) {
    /**
     * Every caught Exception, and every rejected or incomplete response, becomes a failed Result
     * holding SdkException.
     */
    suspend fun run(): Result<EsimOrder> {
        SdkLogger.debug("Confirming order...")
        return try {
            val request = ConfirmOrderRequest(orderId)
            val response = repository.api.confirmOrder(request)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Result.failure(SdkException(ApiError("Empty response body")))
                } else if (!body.success) {
                    Result.failure(SdkException(ApiError(body.message ?: "Failed to confirm order")))
                } else if (body.data == null) {
                    Result.failure(SdkException(ApiError("No order data in response")))
                } else {
                    SdkLogger.debug("Order confirmed")
                    Result.success(body.data)
                }
            } else {
                // For a non-2xx response, the raw error text (null if absent) and the status code
                // build the message. HttpError also keeps the code.
                val errorText = response.errorBody()?.string()
                val message = OrderRepository.errorMessage(errorText, response.code())
                Result.failure(SdkException(HttpError(message, response.code())))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to confirm order")
            Result.failure(SdkException(OrderRepository.errorFromException(e)))
        }
    }
}
