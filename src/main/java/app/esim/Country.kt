/*
 * Holds a country's identity, search names and status flags, and derives its flag emoji from the
 * code field.
 */
package app.esim

data class Country(
    val id: String,
    val name: String,
    val code: String,
    val iso2: String,
    val isActive: Boolean,
    val isTop: Boolean,
    val searchNames: List<String>
) {
    val iso3: String? = null
    val regionId: String? = null
    val regionName: String? = null
    val flagUrl: String? = null

    fun getFlagEmoji() = CountryFlag.flagEmoji(code)

    /**
     * Written by hand so the body properties appear too, since the generated toString covers only
     * constructor properties.
     */
    override fun toString(): String =
        "Country(id=$id, name=$name, code=$code, iso2=$iso2, iso3=$iso3, regionId=$regionId, " +
            "regionName=$regionName, flagUrl=$flagUrl, isActive=$isActive, isTop=$isTop, searchNames=$searchNames)"
}
