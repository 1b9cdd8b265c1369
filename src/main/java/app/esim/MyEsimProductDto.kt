/*
 * Describes one eSIM product as nullable strings mapped by Gson: location with its type and code,
 * plan title, short network name, provider name and logo, and an expiration date kept unparsed.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class MyEsimProductDto(
    @SerializedName("location") val location: String? = null,
    @SerializedName("planTitle") val planTitle: String? = null,
    @SerializedName("networkShort") val networkShort: String? = null,
    @SerializedName("locationType") val locationType: String? = null,
    @SerializedName("locationCode") val locationCode: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("providerName") val providerName: String? = null,
    @SerializedName("providerLogo") val providerLogo: String? = null
)
