package app.esim

/**
 * Activates an eSIM profile/order.
 */
class ActivationUseCase(private val repository: ProfileRepository) {
    /**
     * Delegates straight to the repository; count is passed through unchanged.
     */
    suspend fun activate(orderId: String, referralCode: String?, count: Int): Result<MyEsimsPage> =
        repository.fetchProfiles(orderId, referralCode, count)
}
