/*
 * Optional eSIM filter feature flags read by Gson; each defaults to null, so a missing key leaves
 * that flag null, which is different from false.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class EsimFiltersFeaturesDto(
    @SerializedName("hotspot") val hotspot: Boolean? = null,
    @SerializedName("fiveG") val fiveG: Boolean? = null,
    @SerializedName("unlimited") val unlimited: Boolean? = null,
    @SerializedName("hasSms") val hasSms: Boolean? = null,
    @SerializedName("hasCalls") val hasCalls: Boolean? = null,
)
