package app.esim

internal object CountryFlag {
    /**
     * Converts a 2-letter ISO country code to a flag emoji.
     * Example: "US" -> 🇺🇸
     */
    fun flagEmoji(countryCode: String): String {
        if (countryCode.length != 2) return "\uD83C\uDF0D" // globe
        
        val base = 0x1F1E6
        val upper = 0x41
        
        val c1 = countryCode[0].uppercaseChar()
        val c2 = countryCode[1].uppercaseChar()
        
        // Each letter becomes a regional indicator symbol, for example 'U' gives 0x1F1E6 + (0x55 -
        // 0x41) = 0x1F1FA.
        val p1 = base + (c1.code - upper)
        val p2 = base + (c2.code - upper)
        
        return String(Character.toChars(p1)) + String(Character.toChars(p2))
    }
}
