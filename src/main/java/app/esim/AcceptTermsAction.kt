/*
 * Sends the acceptance request for termsId and turns every outcome into a Result<Unit>, never
 * throwing. A non-2xx response fails with the error parsed by the repository, a missing body or a
 * body with success false fails with a message, and any thrown exception is converted by
 * ApiRepository.toAppException.
 */
package app.esim

class AcceptTermsAction(private val repository: ApiRepository, private val termsId: Int) {
    suspend operator fun invoke(): Result<Unit> {
        SdkLogger.debug("Accepting terms and conditions...")
        val result: Result<Unit> = try {
            val response = repository.apiService.acceptTc(termsId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                } else if (!body.success) {
                    // When the server gives no message, a fixed fallback text is used.
                    Result.failure(EsimApiException(MessageApiError(body.message ?: "Failed to accept terms and conditions")))
                } else {
                    SdkLogger.debug("Terms and conditions accepted")
                    Result.success(Unit)
                }
            } else {
                Result.failure(EsimApiException(repository.parseErrorResponse(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to accept terms and conditions")
            Result.failure(EsimApiException(ApiRepository.toAppException(e)))
        }
        return result
    }
}
