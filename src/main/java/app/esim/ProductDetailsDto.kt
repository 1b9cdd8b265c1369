/*
 * Maps product detail JSON with upper-case keys onto fields that are all nullable Strings, so flag
 * and numeric values need converting by callers.
 */
package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, leaving
 * missing keys null.
 */
data class ProductDetailsDto(
    @SerializedName("PLAN_DATA_LIMIT") val dataLimit: String? = null,
    @SerializedName("PLAN_DATA_UNIT") val dataUnit: String? = null,
    @SerializedName("PLAN_VALIDITY") val validityHours: String? = null,
    @SerializedName("PLAN_TITLE") val title: String? = null,
    @SerializedName("ACTIVATION_POLICY") val activationPolicy: String? = null,
    @SerializedName("NETWORKS_SHORT") val networksShort: String? = null,
    @SerializedName("FIVEG") val fiveG: String? = null,
    @SerializedName("TOPUP") val topUp: String? = null,
    @SerializedName("HOTSPOT") val hotspot: String? = null,
    @SerializedName("UNLIMITED") val unlimited: String? = null,
    @SerializedName("SPEED") val speed: String? = null,
    @SerializedName("TAGS") val tags: String? = null,
)
