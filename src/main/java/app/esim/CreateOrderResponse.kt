package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Create order response
 */
data class CreateOrderResponse(
    @SerializedName("orderId") val orderId: String
)
