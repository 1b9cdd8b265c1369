/*
 * Gson model of an order response: an order id plus public and private OrderDetailItem lists, all
 * nullable.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class EsimOrderResponseDto(
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("orderDetails")
    val orderDetails: List<OrderDetailItem>?,
    @SerializedName("privateOrderDetails")
    val privateOrderDetails: List<OrderDetailItem>?,
)
