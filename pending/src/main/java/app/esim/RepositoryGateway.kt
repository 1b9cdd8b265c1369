package app.esim

internal class RepositoryGateway(private val repository: Intent2) {
    suspend fun lookup(s: String): Result<Any?> = orderRepository.fetchOrder(s)

    /**
     * Throws ClassCastException unless the repository is an OrderRepositoryImpl.
     */
    private val orderRepository: OrderRepositoryImpl
        get() = repository as OrderRepositoryImpl
}
