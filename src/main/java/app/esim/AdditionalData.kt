/*
 * Gson-serialized payload with a product id, an order type and an optional previous order id.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class AdditionalData(
    @SerializedName("productId") private val productId: String,
    @SerializedName("orderType") private val orderType: String,
    @SerializedName("oldOrderId") private val oldOrderId: String?,
)
