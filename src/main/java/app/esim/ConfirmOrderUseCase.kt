package app.esim

internal class ConfirmOrderUseCase(private val repository: OrderRepository) {
    suspend fun lookup(orderId: String): Result<EsimOrder> = orderRepository.fetchOrder(orderId)

    /**
     * Throws ClassCastException unless the repository is an OrderRepositoryImpl.
     */
    private val orderRepository: OrderRepositoryImpl
        get() = repository as OrderRepositoryImpl
}
