/*
 * Request body for creating an order; Gson maps each property to a JSON key of the same name.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("product") val product: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("additionalData") val additionalData: AdditionalData
)
