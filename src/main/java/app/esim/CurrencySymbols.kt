/*
 * Turns a currency code into its display symbol, returning the code unchanged when no symbol is
 * known.
 */
package app.esim

import java.util.Locale

internal object CurrencySymbols {

    /**
     * Matching ignores case, so "eur" yields "€".
     */
    fun symbolFor(currency: String): String =
        when (currency.uppercase(Locale.ROOT)) {
            "USD" -> "$"
            "EUR" -> "€"
            "GBP" -> "£"
            "RUB" -> "₽"
            "TRY" -> "₺"
            "INR" -> "₹"
            "AED" -> "\u062f.\u0625"
            "AZN" -> "₼"
            "CNY", "JPY" -> "¥"
            else -> currency
        }
}
