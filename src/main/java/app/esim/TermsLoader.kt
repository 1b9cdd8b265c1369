/*
 * Fetches the merchant terms and conditions through the repository's API service and turns every
 * outcome into a Result, with the TC data on success and an EsimApiException for each failure
 * case.
 */
package app.esim

import kotlinx.coroutines.CancellationException

class TermsLoader(private val repository: ApiRepository) {

    /**
     * Failures come back as Result.failure wrapping an EsimApiException instead of being thrown,
     * including exceptions from the call itself; only cancellation is rethrown.
     */
    suspend fun load(): Result<TcResponseDto> {
        SdkLogger.debug("Loading terms and conditions...")
        return try {
            val response = repository.apiService.getMerchantTc()
            when {
                response.isSuccessful -> {
                    // An HTTP success with no body still counts as a failure.
                    val body = response.body() ?: return Result.failure(
                        EsimApiException(MessageApiError("Empty response body"))
                    )
                    // A parsed body with success false reports the server's message, or a default
                    // text when that is null.
                    if (body.success) {
                        val tcData = body.data ?: return Result.failure(
                            EsimApiException(MessageApiError("No TC data in response"))
                        )
                        SdkLogger.debug("Terms and conditions loaded")
                        Result.success(tcData)
                    } else {
                        Result.failure(
                            EsimApiException(
                                MessageApiError(body.message ?: "Failed to get terms and conditions")
                            )
                        )
                    }
                }
                else -> Result.failure(EsimApiException(repository.parseErrorResponse(response)))
            }
        } catch (e: CancellationException) {
            // Without this rethrow the generic catch below would turn coroutine cancellation into
            // an ordinary failure result.
            throw e
        } catch (e: Exception) {
            SdkLogger.error("Failed to load terms and conditions")
            // Network or parsing exceptions are converted through ApiRepository.toAppException
            // before being wrapped.
            Result.failure(EsimApiException(ApiRepository.toAppException(e)))
        }
    }
}
