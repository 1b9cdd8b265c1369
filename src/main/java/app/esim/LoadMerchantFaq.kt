/*
 * Fetches the merchant FAQ and wraps the outcome in a Result. HTTP errors, empty or unsuccessful
 * bodies and caught exceptions all become an EsimApiException failure.
 */
package app.esim

internal suspend fun loadMerchantFaq(
    apiRepository: ApiRepository,
): Result<List<FaqCategoryDto>> {
    SdkLogger.debug("Loading FAQ...")

    return try {
        val response = apiRepository.apiService.getMerchantFaq()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.success) {
                    // A successful reply with null data counts as an empty list, not as a failure.
                    val categories = body.data ?: emptyList()
                    SdkLogger.debug("FAQ loaded (${categories.size} categories)")
                    Result.success(categories)
                } else {
                    val errorMessage = body.message ?: "Failed to get FAQ"
                    Result.failure(EsimApiException(MessageApiError(errorMessage)))
                }
            } else {
                Result.failure(EsimApiException(MessageApiError("Empty response body")))
            }
        } else {
            // Non-2xx statuses are decoded from the error response by the repository.
            Result.failure(EsimApiException(apiRepository.parseErrorResponse(response)))
        }
    } catch (e: Exception) {
        SdkLogger.error("Failed to load FAQ")
        Result.failure(EsimApiException(ApiRepository.toAppException(e)))
    }
}
