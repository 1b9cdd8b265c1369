/*
 * Gson-mapped region and country filter lists; by default Gson omits the null ones when
 * serializing.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class EsimFiltersRequestDto(
    @SerializedName("regions") val regions: List<String>? = null,
    @SerializedName("countries") val countries: List<String>? = null
)
