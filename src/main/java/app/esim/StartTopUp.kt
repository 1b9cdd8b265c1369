/*
 * User intent to top up one order; instances compare and hash by orderId alone, so two intents for
 * the same order count as equal.
 */
package app.esim

/**
 * Action that starts a top-up for the given order.
 */
class StartTopUp : UserIntent {
    val orderId: String

    constructor(orderId: String) {
        this.orderId = orderId
    }

    override fun toString(): String = "StartTopUp(orderId=${orderId})"

    override fun hashCode(): Int = orderId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartTopUp) return false

        if (orderId != other.orderId) return false

        return true
    }
}
