/*
 * Navigation route keyed by an order id: two Detail routes are equal, and hash alike, exactly when
 * their order ids are equal.
 */
package app.esim

/**
 * Detail entry for the given order.
 */
class Detail : ScreenRoute {
    val orderId: String

    constructor(orderId: String) {
        this.orderId = orderId
    }

    override fun toString(): String = "Detail(orderId=${orderId})"

    override fun hashCode(): Int = orderId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Detail) return false

        if (orderId != other.orderId) return false

        return true
    }
}
