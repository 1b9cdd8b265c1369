package app.esim

/**
 * Creates an eSIM order on the server.
 */
class CreateOrderUseCase(private val repository: OrderRepository) {
    /**
     * Arguments go to createEsimOrder in this exact order. All six are Strings, so swapped arguments
     * would still compile.
     */
    suspend fun createEsimOrder(
        product: String,
        userId: String,
        sessionId: String,
        productId: String,
        orderType: String,
        oldOrderId: String?
    ): Result<String> = repository.createEsimOrder(product, userId, sessionId, productId, orderType, oldOrderId)
}
