package app.esim

/**
 * Implementation of OrderRepository that delegates to the remote data source and maps to domain models.
 */
class OrderRepositoryImpl(
    private val remoteDataSource: ApiRequestHandler
) : OrderRepository {

    override suspend fun submitConfirm(
        itemId: String,
        country: String,
        locationType: String,
        nativeProviderId: String,
        nativePackageId: String,
        packageName: String?
    ): Result<String> {
        val data = CreateOrderRequest(
            product = itemId,
            userId = country,
            sessionId = locationType,
            additionalData = AdditionalData(nativeProviderId, nativePackageId, packageName)
        )
        // Only the new order's id is returned to the caller.
        return remoteDataSource.fetchItem(data).map { it.orderId }
    }

    override suspend fun fetchOrder(orderId: String): Result<EsimOrder> {
        // mapCatching turns a thrown ParseError into a failed Result rather than letting it
        // propagate.
        return remoteDataSource.fetchByKey(orderId).mapCatching { dto ->
            EsimProfileMapper.mapToProfile(dto)
                ?: throw EsimApiException(ParseError("Failed to parse order data"))
        }
    }
}
