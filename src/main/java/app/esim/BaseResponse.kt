package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Base response structure for API responses.
 */
data class BaseResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
    @SerializedName("meta") val meta: PaginationMeta? = null,
)
