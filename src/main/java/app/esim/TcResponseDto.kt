/*
 * Gson-mapped response pairing an id with its tc section list.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class TcResponseDto(
    @SerializedName("id") val id: Int,
    @SerializedName("tc") val tc: List<TcSectionDto>
)
