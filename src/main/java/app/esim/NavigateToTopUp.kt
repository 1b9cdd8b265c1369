package app.esim

/**
 * My eSIMs event that carries the order id for top-up navigation.
 */
data class NavigateToTopUp(val orderId: String) : MyEsimsEvent
