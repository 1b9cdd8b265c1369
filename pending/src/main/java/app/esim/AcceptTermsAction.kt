package app.esim

class AcceptTermsAction(private val repository: ApiRepository, private val termsId: Int) {
    suspend operator fun invoke(): Result<Unit> {
        SdkLogger.debug("Accepting terms and conditions...")
        // Thrown exceptions become a failed Result instead of propagating, so callers only inspect
        // the Result.
        val result: Result<Unit> = try {
            val response = repository.apiService.acceptTc(termsId)
            if (response.isSuccessful) {
                val body = response.body()
                // A successful HTTP status can still fail: a missing body, or isSuccess false,
                // becomes a failure with a fixed fallback message.
                if (body == null) {
                    Result.failure(EsimException(ErrorMessage("Empty response body")))
                } else if (!body.isSuccess) {
                    Result.failure(EsimException(ErrorMessage(body.message ?: "Failed to accept terms and conditions")))
                } else {
                    SdkLogger.debug("Terms and conditions accepted")
                    Result.success(Unit)
                }
            } else {
                Result.failure(EsimException(repository.parseErrorResponse(response)))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to accept terms and conditions")
            Result.failure(EsimException(toAppException(e)))
        }
        return result
    }
}
