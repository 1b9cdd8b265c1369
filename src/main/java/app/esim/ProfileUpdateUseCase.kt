package app.esim

/**
 * Updates eSIM profile on server.
 */
class ProfileUpdateUseCase(private val repository: OrderRepository) {
    /**
     * Arguments go to submitConfirm in this exact order. All six are Strings, so swapped arguments
     * would still compile.
     */
    suspend fun updateProfile(
        email: String,
        phoneNumber: String,
        imei: String,
        deviceDetails: String,
        activationKey: String,
        orderNumber: String?
    ): Result<String> = repository.submitConfirm(email, phoneNumber, imei, deviceDetails, activationKey, orderNumber)
}
