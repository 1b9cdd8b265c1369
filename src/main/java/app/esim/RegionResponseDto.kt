/*
 * Gson fills both nullable fields from the JSON keys "code" and "name".
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class RegionResponseDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?
)
