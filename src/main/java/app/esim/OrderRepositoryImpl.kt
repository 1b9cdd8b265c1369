/*
 * Sends order calls to ApiRequestHandler and maps its replies to domain values. Creating an order
 * returns only the new orderId, and fetching an order maps the reply through EsimProfileMapper
 * into an EsimOrder. Failures from the handler pass through as failed Results.
 */
package app.esim

/**
 * Implementation of OrderRepository that delegates to the remote data source and maps to domain models.
 */
class OrderRepositoryImpl(
    private val remoteDataSource: ApiRequestHandler
) : OrderRepository {

    override suspend fun createEsimOrder(
        product: String,
        userId: String,
        sessionId: String,
        productId: String,
        orderType: String,
        oldOrderId: String?
    ): Result<String> {
        val data = CreateOrderRequest(
            product = product,
            userId = userId,
            sessionId = sessionId,
            additionalData = AdditionalData(productId, orderType, oldOrderId)
        )
        // The request DTO nests productId, orderType and the optional oldOrderId inside
        // AdditionalData. Result.map only transforms a success, so a failed send stays failed.
        return remoteDataSource.sendOrder(data).map { it.orderId }
    }

    override suspend fun fetchOrder(orderId: String): Result<EsimOrder> {
        // A null mapping is thrown as a ParseError, and mapCatching turns that into a failed
        // Result instead of letting it escape.
        return remoteDataSource.sendOrderConfirmation(orderId).mapCatching { dto ->
            EsimProfileMapper.mapToProfile(dto)
                ?: throw EsimApiException(ParseError("Failed to parse order data"))
        }
    }
}
