/*
 * Sends a create-order request through the handler's API service and turns every outcome into a
 * Result instead of throwing. Success needs an HTTP success code, a non-null body, a true success
 * flag and non-null data. Each missing piece becomes a failure wrapping a MessageApiError, and a
 * non-success status becomes an HttpError.
 */
package app.esim

class CreateOrderLambda(
    private val repository: ApiRequestHandler,
    private val request: CreateOrderRequest
) {
    suspend operator fun invoke(): Result<CreateOrderResponse> {
        SdkLogger.debug("Creating order...")
        
        return try {
            val response = repository.apiService.createOrder(request)
            
            return if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (body.success) {
                        val data = body.data
                        if (data != null) {
                            SdkLogger.debug("Order created")
                            Result.success(data)
                        } else {
                            Result.failure(
                                EsimApiException(MessageApiError("No order data in response"))
                            )
                        }
                    } else {
                        val message = body.message ?: "Failed to create order"
                        Result.failure(EsimApiException(MessageApiError(message)))
                    }
                } else {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                }
            } else {
                // The error body is read as text and parsed together with the status code, and a
                // missing error body passes null; any thrown exception ends in the catch below via
                // toFailure.
                val errorMessage = ApiRequestHandler.parseErrorMessage(response.errorBody()?.string(), response.code())
                Result.failure(EsimApiException(HttpError(response.code(), errorMessage)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to create order")
            Result.failure(EsimApiException(ApiRequestHandler.toFailure(e)))
        }
    }
}
