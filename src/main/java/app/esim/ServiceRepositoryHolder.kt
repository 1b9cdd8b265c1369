package app.esim

class ServiceRepositoryHolder(
    @Suppress("UNUSED_PARAMETER") repository: OrderRepository
)
