package app.esim

import com.google.gson.annotations.SerializedName

/**
 * A country name in each language the backend sends; any of them may be missing.
 */
data class LocalizedName(
    @SerializedName("az") val az: String? = null,
    @SerializedName("en") val en: String? = null,
    @SerializedName("ru") val ru: String? = null,
)
