/*
 * Holds one purchased eSIM order for display, with usage, allowance and date fields that may each
 * be missing.
 */
package app.esim

import java.math.BigDecimal

data class MyEsimOrder(
    val id: String,
    val amount: BigDecimal,
    val currency: String,
    val status: EsimStatus,
    val createdAt: String?,
    val location: String?,
    val planTitle: String?,
    val networkShort: String?,
    val locationType: String?,
    val locationCode: String?,
    val activationDate: String?,
    val expirationDate: String?,
    val totalAllowanceMb: Long?,
    val usedMb: Long?,
    val totalAllowanceMin: Long?,
    val productExpirationDate: String?,
    val durationDays: Int?,
    val providerName: String?,
    val providerLogo: String?
) {
    /**
     * True only for a positive data allowance. A null or zero value gives false, and minute
     * allowances are not considered.
     */
    val hasAllowance: Boolean
        get() = totalAllowanceMb != null && totalAllowanceMb > 0

    companion object {
        @JvmField
        var instanceCount: Int = 0
    }
}
