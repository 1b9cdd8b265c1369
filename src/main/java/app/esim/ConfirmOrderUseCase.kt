/*
 * Looks up one order by id, passing the repository's Result through unchanged.
 */
package app.esim

internal class ConfirmOrderUseCase(private val repository: OrderRepository) {
    suspend fun lookup(orderId: String): Result<EsimOrder> = repository.fetchOrder(orderId)
}
