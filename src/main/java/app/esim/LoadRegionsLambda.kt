/*
 * Fetches regions from the API service and folds every outcome into a Result: HTTP errors, a null
 * body, success false and thrown exceptions all become EsimApiException failures.
 */
package app.esim

internal suspend fun ApiRepository.loadRegions(): Result<List<RegionResponseDto>> {
    SdkLogger.debug("Loading regions...")
    return try {
        val response = apiService.getRegions()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                Result.failure(EsimApiException(MessageApiError("Empty response body")))
            } else if (!body.success) {
                Result.failure(
                    EsimApiException(MessageApiError(body.message ?: "Failed to get regions"))
                )
            } else {
                // A successful body with null data counts as success with an empty list.
                val regions = body.data ?: emptyList()
                SdkLogger.debug("Regions loaded (${regions.size} items)")
                Result.success(regions)
            }
        } else {
            // For non-2xx responses, parseErrorResponse reads the error from the response.
            Result.failure(EsimApiException(parseErrorResponse(response)))
        }
    } catch (error: Exception) {
        SdkLogger.error("Failed to load regions")
        Result.failure(EsimApiException(ApiRepository.toAppException(error)))
    }
}
