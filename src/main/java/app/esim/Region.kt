/*
 * Holds a region's identifiers and name, a country count defaulting to zero, and an optional image
 * URL.
 */
package app.esim

data class Region(
    val id: String,
    val name: String,
    val code: String,
    val countryCount: Int = 0,
    val imageUrl: String? = null
)
