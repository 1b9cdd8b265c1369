/*
 * A UI action carrying the chosen sort key, the selected data-limit labels and the selected
 * validity values.
 */
package app.esim

data class ApplyFilters(
    val sort: String,
    val dataLimits: Set<String>,
    val validities: Set<Int>
) : UiAction
