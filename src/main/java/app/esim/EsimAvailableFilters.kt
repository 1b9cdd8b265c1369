/*
 * Holds the data limit strings and integer validities available as filter options.
 */
package app.esim

data class EsimAvailableFilters(
    val dataLimits: List<String>,
    val validities: List<Int>,
)
