/*
 * Declares a use case built from an OrderRepository, with no body.
 */
package app.esim

class GetOrderUseCase(
    @Suppress("UNUSED_PARAMETER") repository: OrderRepository
)
