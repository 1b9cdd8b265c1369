/*
 * Gson target for the filter options response; every field is nullable with a null default, so a
 * key missing from the JSON leaves that field null, and validities arrive as integers while the
 * other lists are strings.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class EsimFiltersResponseDto(
    @SerializedName("regions") val regions: List<String>? = null,
    @SerializedName("countries") val countries: List<String>? = null,
    @SerializedName("providers") val providers: List<String>? = null,
    @SerializedName("networkTypes") val networkTypes: List<String>? = null,
    @SerializedName("dataLimits") val dataLimits: List<String>? = null,
    @SerializedName("validities") val validities: List<Int>? = null,
    @SerializedName("features") val features: EsimFiltersFeaturesDto? = null
)
