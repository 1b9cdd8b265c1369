package app.esim

/**
 * Loads one page of the user's eSIMs.
 */
class GetMyEsimsUseCase(private val repository: ProfileRepository) {
    /**
     * Delegates straight to the repository; count is passed through unchanged.
     */
    suspend fun loadMyEsims(userId: String, lastId: String?, count: Int): Result<MyEsimsPage> =
        repository.fetchProfiles(userId, lastId, count)
}
