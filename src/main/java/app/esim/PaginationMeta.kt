/*
 * Pagination metadata that Gson maps from the JSON keys nextId, hasNext and planInfo.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class PaginationMeta(
    @SerializedName("nextId") val nextId: String? = null,
    @SerializedName("hasNext") val hasNext: Boolean = false,
    @SerializedName("planInfo") val planInfo: String? = null
)
