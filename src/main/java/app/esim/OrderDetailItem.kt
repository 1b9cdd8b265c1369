/*
 * A nullable name/value pair that Gson fills from the JSON keys "name" and "value".
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class OrderDetailItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?,
)
