/*
 * Mobile network model listing 4G/5G support and speed labels.
 */
package app.esim

data class Network(
    val name: String,
    val countryCode: String? = null,
    val supports4G: Boolean,
    val supports5G: Boolean,
    val speeds: List<String>,
)
