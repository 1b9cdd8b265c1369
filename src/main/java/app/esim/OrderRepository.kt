package app.esim

/**
 * Creates orders and confirms them after payment.
 */
interface OrderRepository {
    suspend fun createEsimOrder(
        product: String,
        userId: String,
        sessionId: String,
        productId: String,
        orderType: String,
        oldOrderId: String?
    ): Result<String>

    suspend fun fetchOrder(orderId: String): Result<EsimOrder>
}
