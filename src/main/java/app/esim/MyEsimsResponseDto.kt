package app.esim

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's eSIMs; the paging cursor travels inside the data, not in meta.
 */
data class MyEsimsResponseDto(
    @SerializedName("items") val items: List<MyEsimItemDto>? = null,
    @SerializedName("nextId") val nextId: String? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null,
)
