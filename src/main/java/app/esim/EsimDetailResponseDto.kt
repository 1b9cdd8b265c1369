/*
 * Gson model of an eSIM detail response; every field is nullable, so a missing JSON key can leave
 * it null.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class EsimDetailResponseDto(
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("orderDetails") var orderDetails: List<OrderDetailItem>?,
    @SerializedName("privateOrderDetails") var privateOrderDetails: List<OrderDetailItem>?,
    @SerializedName("packageInfo") var packageInfo: PackageInfoDto?,
)
