package app.esim

/**
 * Creates orders and confirms them after payment.
 */
interface OrderRepository {
    suspend fun submitConfirm(
        itemId: String,
        country: String,
        locationType: String,
        nativeProviderId: String,
        nativePackageId: String,
        packageName: String?
    ): Result<String>

    suspend fun fetchOrder(orderId: String): Result<EsimOrder>
}
