package app.esim

/**
 * name is exposed via getName; code is reached only through getFlagEmoji.
 */
data class ProductCountry(
    private val code: String,
    private val name: String,
    private val iso2: String?,
) {
    fun getName(): String {
        return name
    }

    fun getFlagEmoji(): String {
        return CountryFlag.flagEmoji(code)
    }
}
