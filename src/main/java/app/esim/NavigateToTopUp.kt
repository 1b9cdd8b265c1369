package app.esim

/**
 * Load outcome that carries the order id for top-up navigation.
 */
data class NavigateToTopUp(val orderId: String) : LoadResult
