/*
 * Gson model of a package's activation and expiry dates, data allowance and use in MB, minute
 * allowance and use, and validity. usedMin is private, so code outside the class cannot read it.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class PackageInfoDto(
    @SerializedName("activationDate")
    val activationDate: String?,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("totalAllowanceMb")
    val totalAllowanceMb: Long?,
    @SerializedName("usedMb")
    val usedMb: Long?,
    @SerializedName("totalAllowanceMin")
    val totalAllowanceMin: Long?,
    @SerializedName("usedMin")
    private val usedMin: Long?,
    @SerializedName("validity")
    val validity: Int?,
)
