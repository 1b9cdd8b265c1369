package app.esim

class LoadEsimDetailAction(
    private val repository: EsimRepository,
    private val orderId: String,
    private val orderRef: String?,
) {

    /**
     * Every caught Exception, HTTP error, empty body and missing data ends as a failed Result
     * holding SdkException, not a throw.
     */
    suspend fun run(): Result<EsimOrderDetail> {
        SdkLogger.debug("Loading eSIM detail...")
        return try {
            val response = repository.api.getEsimDetail(orderId, orderRef)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Result.failure(SdkException(ApiError("Empty response body")))
                } else if (!body.success) {
                    Result.failure(SdkException(ApiError(body.message ?: "Failed to get eSIM detail")))
                } else if (body.data == null) {
                    Result.failure(SdkException(ApiError("No detail data in response")))
                } else {
                    SdkLogger.debug("eSIM detail loaded")
                    Result.success(body.data)
                }
            } else {
                Result.failure(SdkException(repository.errorFromResponse(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to load eSIM detail")
            Result.failure(SdkException(EsimRepository.errorFromException(e)))
        }
    }
}
