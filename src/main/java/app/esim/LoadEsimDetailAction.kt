/*
 * Fetches eSIM detail for a user, passing orderId through to the service even when null, and
 * reports the outcome as a Result whose success carries the response data. It follows the
 * order-confirm flow, but non-2xx responses are turned into a failure by the client's
 * mapResponseError instead of being parsed here.
 */
package app.esim

class LoadEsimDetailAction(
    private val repository: ApiClient,
    private val userId: String,
    private val orderId: String?,
) {

    /**
     * Every caught Exception, HTTP error, empty body and missing data ends as a failed Result
     * holding EsimApiException, not a throw.
     */
    suspend fun run(): Result<EsimDetailResponseDto> {
        SdkLogger.debug("Loading eSIM detail...")
        return try {
            val response = repository.apiService.fetchEsimDetail(userId, orderId)
            if (response.isSuccessful) {
                val body = response.body()
                // The same three body checks apply in order, so a body with success true but no
                // data still fails.
                if (body == null) {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                } else if (!body.success) {
                    Result.failure(EsimApiException(MessageApiError(body.message ?: "Failed to get eSIM detail")))
                } else if (body.data == null) {
                    Result.failure(EsimApiException(MessageApiError("No detail data in response")))
                } else {
                    SdkLogger.debug("eSIM detail loaded")
                    Result.success(body.data)
                }
            } else {
                // The failure built by the client is wrapped in EsimApiException as is.
                Result.failure(EsimApiException(repository.mapResponseError(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to load eSIM detail")
            Result.failure(EsimApiException(ApiClient.toFailure(e)))
        }
    }
}
