package app.esim

/**
 * State of a confirmed order.
 */
enum class OrderStatus {
    COMPLETED,
}
