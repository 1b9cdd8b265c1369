package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Single item of the user's eSIM list.
 * Contains order, status, product and packageInfo.
 */
data class MyEsimItemDto(
    @SerializedName("id") val orderId: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("product") val product: MyEsimProductDto?,
    @SerializedName("packageInfo") val packageInfo: PackageInfoDto?,
)
