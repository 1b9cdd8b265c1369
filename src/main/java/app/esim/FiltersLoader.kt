/*
 * Fetches the available eSIM filters from the API and wraps the outcome in a Result, turning every
 * failure path into an EsimApiException.
 */
package app.esim

import retrofit2.Response

/**
 * Loads available filters (data limits, validities).
 */
class FiltersLoader(
    private val service: ApiRepository,
    val request: EsimFiltersRequestDto
) {
    suspend fun load(): Result<EsimAvailableFilters> {
        SdkLogger.debug("Loading filters...")
        return try {
            val response = service.apiService.fetchFilters(request)
            // Non-2xx responses are turned into an error by the repository's parseErrorResponse.
            if (!response.isSuccessful) {
                return Result.failure(EsimApiException(service.parseErrorResponse(response)))
            }
            val body = response.body() ?: return Result.failure(EsimApiException(MessageApiError("Empty response body")))
            // A successful HTTP reply can still carry success=false; its message is used, with a
            // fixed fallback.
            if (!body.success) {
                return Result.failure(EsimApiException(MessageApiError(body.message ?: "Failed to load filters")))
            }
            val data = body.data ?: return Result.failure(EsimApiException(MessageApiError("No filters data in response")))
            // Null lists become empty, so callers always receive non-null lists.
            val filters = EsimAvailableFilters(
                dataLimits = data.dataLimits ?: emptyList(),
                validities = data.validities ?: emptyList()
            )
            SdkLogger.debug("Filters loaded (dataLimits=${filters.dataLimits.size}, validities=${filters.validities.size})")
            Result.success(filters)
        } catch (e: Exception) {
            SdkLogger.error("Failed to load filters")
            Result.failure(EsimApiException(ApiRepository.toAppException(e)))
        }
    }
}
