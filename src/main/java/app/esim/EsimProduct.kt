/*
 * Immutable model of a purchasable eSIM plan, with two computed display strings derived from its
 * price and data-limit fields.
 */
package app.esim

import java.math.BigDecimal

data class EsimProduct(
    val id: String,
    val name: String,
    val description: String?,
    val dataLimit: String,
    val dataLimitBytes: Long?,
    val validityDays: Int,
    val validityPeriod: String,
    val price: BigDecimal,
    val currency: String,
    val originalPrice: BigDecimal? = null,
    val discountPercentage: Int? = null,
    val countries: List<ProductCountry>,
    val networks: List<Network>,
    val coverage: List<String>,
    val features: List<String>,
    val isUnlimited: Boolean,
    val supportsTopUp: Boolean,
    val activationPolicy: ActivationPolicy,
    val instructions: String?,
    val imageUrl: String?,
    val providerName: String?,
    val providerLogo: String?,
    val networkType: String?,
    val speed: String?,
    val hasHotspot: Boolean,
    val has5G: Boolean,
    val tags: List<String>,
) {
    /**
     * Rounds through Double to two decimals using the default locale, e.g. 9.5 gives "9.50"
     * followed by the currency symbol; some locales print a comma instead.
     */
    val priceFormatted: String
        get() = "${String.format("%.2f", price.toDouble())} ${CurrencySymbols.symbolFor(currency)}"

    /**
     * For unlimited plans, dataLimit is ignored.
     */
    val dataLimitDisplay: String
        get() = if (isUnlimited) "Unlimited Data" else dataLimit
}
