package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Body of the products search. Null fields are omitted from the JSON under Gson's default settings.
 */
data class EsimProductRequestDto(
    @SerializedName("regions") val regions: List<String>? = null,
    @SerializedName("countries") val countries: List<String>? = null,
    @SerializedName("dataLimits") val dataLimits: List<String>? = null,
    @SerializedName("validities") val validities: List<Int>? = null,
    @SerializedName("oldOrderId") val oldOrderId: String? = null,
    @SerializedName("lastId") val lastId: String? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("sort") val sort: String? = null,
)
