/*
 * Turns a backend product record into an EsimProduct. It fills defaults for missing fields and
 * parses flags, numbers and JSON tags that arrive as strings. Only a record lacking a product id
 * or price is rejected with null. The conversion calls buildFeatureList for short feature labels
 * and uses the shared Gson instance for tags.
 */
package app.esim

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal

object PlanMapper {

    @JvmField
    val gson = Gson()

    @JvmStatic
    fun EsimProductResponseDto.toPlan(): EsimProduct? {
        // A missing id or price makes the record unusable, so the conversion returns null rather
        // than a partial product.
        val id = productId ?: return null
        val price = price ?: return null

        val details = productDetails
        // Non-numeric hours become 0. Days use integer division, so 36 hours gives 1 day and 23
        // hours gives 0, which is shown as Unknown.
        val validityHours = details?.validityHours?.toIntOrNull() ?: 0
        val validityDays = if (validityHours > 0) validityHours / 24 else 0

        val rawLimit = details?.dataLimit
        val rawUnit = details?.dataUnit
        // Each part falls back on its own, so a record with neither field reads "? GB".
        val dataLimit = rawLimit ?: "?"
        val dataUnit = rawUnit ?: "GB"
        val dataFull = "$dataLimit $dataUnit"

        // Convert raw dataLimit + dataUnit → Long bytes (binary: 1024^n)
        val dataLimitBytes: Long? = run {
            // A non-numeric limit gives null. A missing or unrecognised unit counts as GB, so
            // "1.5" with no unit becomes 1,610,612,736 bytes.
            val numericLimit = rawLimit?.toDoubleOrNull() ?: return@run null
            when (rawUnit?.uppercase()) {
                "GB" -> (numericLimit * 1_073_741_824L).toLong()
                "MB" -> (numericLimit * 1_048_576L).toLong()
                "KB" -> (numericLimit * 1_024L).toLong()
                else -> (numericLimit * 1_073_741_824L).toLong() // default to GB
            }
        }

        // Each flag is true only for the exact string "1"; null, "0" or "true" all give false.
        val isUnlimited = details?.unlimited == "1"
        val isTopUp = details?.topUp == "1"
        val has5G = details?.fiveG == "1"
        val hasHotspot = details?.hotspot == "1"
        val networksShort = details?.networksShort
        val speed = details?.speed

        val features = buildFeatureList(details, has5G)

        val activationPolicyText = details?.activationPolicy
        // Empty text gives UNKNOWN. Otherwise the first match wins, so text naming both first use
        // and immediate activation maps to FIRST_USE, and unmatched text also defaults to
        // FIRST_USE.
        val activationPolicy = when {
            activationPolicyText.isNullOrEmpty() -> ActivationPolicy.UNKNOWN
            else -> {
                val lower = activationPolicyText.lowercase()
                when {
                    lower.contains("first") && lower.contains("use") ->
                        ActivationPolicy.FIRST_USE
                    lower.contains("first") && lower.contains("data") ->
                        ActivationPolicy.FIRST_USE
                    lower.contains("immediate") -> ActivationPolicy.IMMEDIATE
                    lower.contains("manual") -> ActivationPolicy.MANUAL
                    else -> ActivationPolicy.FIRST_USE
                }
            }
        }

        val tagsJson = details?.tags
        // Tags arrive as a JSON array string. Null entries are dropped and malformed JSON yields
        // an empty list, e.g. ["eu",null] gives ["eu"].
        val tags = if (tagsJson.isNullOrEmpty()) emptyList() else try {
            val type = object : TypeToken<List<String?>>() {}.type
            val raw: List<String?> = gson.fromJson(tagsJson, type)
            raw.filterNotNull()
        } catch (_: Exception) {
            emptyList()
        }

        val planTitle = details?.title ?: "eSIM Plan"

        val validityFormatted = if (validityDays > 0) "$validityDays days" else "Unknown"

        val priceVal = price
        val amount = BigDecimal.valueOf(priceVal)

        val currencyStr = this.currency ?: "AZN"

        // Countries lacking a code or name are dropped, and the code doubles as the ISO2 value.
        val countriesList = countries?.mapNotNull { countryDto ->
            val code = countryDto.code
            val name = countryDto.name
            if (code != null && name != null) {
                ProductCountry(code = code, name = name, iso2 = code)
            } else null
        } ?: emptyList()

        // At most one network is built, from the short network text. It supports 4G when that text
        // mentions 4G or LTE in any case, and its 5G flag comes from the product flag.
        val networksList = if (networksShort.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                Network(
                    name = networksShort,
                    supports4G = networksShort.contains("4G", ignoreCase = true) ||
                            networksShort.contains("LTE", ignoreCase = true),
                    supports5G = has5G,
                    speeds = emptyList()
                )
            )
        }

        val coverageList: List<String> = regions ?: emptyList()

        return EsimProduct(
            id = id,
            name = planTitle,
            description = activationPolicyText,
            dataLimit = dataFull,
            dataLimitBytes = dataLimitBytes,
            validityDays = validityDays,
            validityPeriod = validityFormatted,
            price = amount,
            currency = currencyStr,
            countries = countriesList,
            networks = networksList,
            coverage = coverageList,
            features = features,
            isUnlimited = isUnlimited,
            supportsTopUp = isTopUp,
            activationPolicy = activationPolicy,
            instructions = activationPolicyText,
            providerLogo = providerLogo,
            providerName = providerName,
            imageUrl = providerLogo,
            networkType = networksShort,
            speed = speed,
            hasHotspot = hasHotspot,
            has5G = has5G,
            tags = tags
        )
    }

    @JvmStatic
    fun buildFeatureList(
        details: ProductDetailsDto?,
        has5G: Boolean
    ): ArrayList<String> {
        val formatted = ArrayList<String>()
        // Labels keep a fixed order: hotspot, 5G, network, speed. For example, hotspot "1", has5G
        // true, networks LTE and speed 10 Mbps give Hotspot, 5G, LTE, Speed: 10 Mbps.
        if (details?.hotspot == "1") formatted.add("Hotspot")
        if (has5G) formatted.add("5G")
        val networksShort = details?.networksShort
        // The network text is skipped when it equals a label already added, so networks "5G" with
        // has5G true yields a single 5G.
        if (!networksShort.isNullOrEmpty() && networksShort !in formatted) {
            formatted.add(networksShort)
        }
        val speed = details?.speed
        // Only the exact, case-sensitive value Unrestricted is left out.
        if (!speed.isNullOrEmpty() && speed != "Unrestricted") {
            formatted.add("Speed: $speed")
        }
        return formatted
    }
}
