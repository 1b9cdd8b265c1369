/*
 * Holds the body sent to confirm an eSIM order: the caller's order id and a random UUID string
 * made once per instance, written under their @SerializedName keys. Equality and hashing cover
 * both fields, so two requests for one order match only if their keys do.
 */
package app.esim

import com.google.gson.annotations.SerializedName

import java.util.UUID

/**
 * Request body for confirming an eSIM order.
 *
 * Each request gets a fresh random idempotency key.
 */
class ConfirmOrderRequest : Any {
    companion object {
        @JvmField
        var requestCount: Int = 0
    }

    @SerializedName("orderId")
    private val orderId: String

    /**
     * Made at construction, so resending the same instance repeats its key, while each new
     * instance gets a fresh one.
     */
    @SerializedName("idempotencyKey")
    private val idempotencyKey: String = UUID.randomUUID().toString()

    constructor(orderId: String) {
        this.orderId = orderId
    }

    override fun toString(): String = "ConfirmOrderRequest(orderId=${orderId}, idempotencyKey=${idempotencyKey})"

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + idempotencyKey.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmOrderRequest) return false

        if (orderId != other.orderId) return false
        if (idempotencyKey != other.idempotencyKey) return false

        return true
    }
}
