/*
 * Gson model for a product country that maps the JSON "code" and "name" fields, either of which
 * may be null.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class ProductCountryDto(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)
