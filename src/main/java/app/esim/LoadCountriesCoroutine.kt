/*
 * Fetches one page of countries and wraps the outcome in a Result. A missing body, a response
 * flagged unsuccessful, a non-2xx status and a caught exception each become a failure carrying
 * EsimApiException.
 */
package app.esim

class LoadCountriesCoroutine(private val limit: Int?, private val sortBy: String?, private val service: ApiRepository, private val ascending: Boolean?) {
    suspend fun run(): Result<List<CountryResponseDto>> {
        SdkLogger.debug("Loading countries...")
        return try {
            // A null limit means 500; other values are clamped, e.g. 0 becomes 1 and 5000 becomes
            // 1000.
            val pageSize = (limit ?: 500).coerceIn(1, 1000)
            // A null or unlisted sort field falls back to name.
            val sortField = if (sortBy != null && sortBy in ApiRepository.allowedFields) sortBy else "name"
            val response = service.apiService.fetchCountries(lastId = null, size = pageSize, sortBy = sortField, ascending = ascending)
            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse == null) {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                } else if (apiResponse.success) {
                    // A successful response with null data yields an empty list, not a failure.
                    val countries = apiResponse.data ?: emptyList()
                    SdkLogger.debug("Countries loaded (${countries.size} items)")
                    Result.success(countries)
                } else {
                    val message = apiResponse.message ?: "Failed to get countries"
                    Result.failure(EsimApiException(MessageApiError(message)))
                }
            } else {
                // Non-2xx responses use the repository's error-body parsing.
                Result.failure(EsimApiException(service.parseErrorResponse(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to load countries")
            Result.failure(EsimApiException(ApiRepository.toAppException(e)))
        }
    }
}
