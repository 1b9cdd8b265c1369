/*
 * Gson-mapped country record; every field is nullable, so missing JSON keys become null.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class CountryResponseDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: LocalizedName?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("top") val top: Boolean?,
)
