/*
 * Loads one page of a user's eSIM orders and wraps the outcome in a Result. The page size and
 * cursor are sanitized before searchOrders is called. Success needs an HTTP success code, a body
 * with a true success flag and non-null data. Otherwise the failure holds a MessageApiError, the
 * client's mapped response error, or an exception converted by ApiClient.toFailure.
 */
package app.esim

class LoadEsimsLambda(
    private val pageSize: Int?,
    private val rawLastId: String?,
    private val repository: ApiClient,
    private val userId: String
) {
    suspend operator fun invoke(): Result<MyEsimsResponseDto> {
        SdkLogger.debug("Loading My eSIMs...")
        
        return try {
            // A null size defaults to 20 and any value is clamped to 1..1000, so 0 becomes 1 and
            // 5000 becomes 1000.
            val clampedPageSize = (pageSize ?: 20).coerceIn(1, 1000)
            
            // Drop the cursor unless it matches the allowed pattern
            val validLastId = rawLastId?.takeIf { ApiClient.idPattern.matches(it) }
            
            val response = repository.apiService.searchOrders(
                userId = userId,
                lastId = validLastId,
                size = clampedPageSize
            )
            
            return if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (body.success) {
                        val data = body.data
                        if (data != null) {
                            // The logged count falls back to 0 when items is null.
                            SdkLogger.debug("My eSIMs loaded (${data.items?.size ?: 0} items)")
                            Result.success(data)
                        } else {
                            Result.failure(EsimApiException(MessageApiError("No data in response")))
                        }
                    } else {
                        val message = body.message ?: "Failed to get eSIM orders"
                        Result.failure(EsimApiException(MessageApiError(message)))
                    }
                } else {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                }
            } else {
                Result.failure(EsimApiException(repository.mapResponseError(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to load My eSIMs")
            Result.failure(EsimApiException(ApiClient.toFailure(e)))
        }
    }
}
