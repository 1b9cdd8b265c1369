/*
 * FiltersState carrying loaded filters; toString labels it Success.
 */
package app.esim

data class SuccessWithFilters(val filters: EsimAvailableFilters) : FiltersState {
    override fun toString(): String = "Success(filters=$filters)"
}
