package app.esim

internal class RepositoryGateway(private val repository: OrderRepository) {
    suspend fun lookup(s: String): Result<EsimOrder> = orderRepository.fetchOrder(s)

    /**
     * Throws ClassCastException unless the repository is an OrderRepositoryImpl.
     */
    private val orderRepository: OrderRepositoryImpl
        get() = repository as OrderRepositoryImpl
}
