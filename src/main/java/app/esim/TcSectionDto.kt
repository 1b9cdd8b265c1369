/*
 * Gson-mapped section read from the JSON keys id, title and items.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class TcSectionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<String>
)
