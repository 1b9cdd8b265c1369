/*
 * Product list state carrying an EsimFailure, printed by toString as Error(error=...).
 */
package app.esim

data class ProductListError(
    val error: EsimFailure
) : ProductListState() {

    override fun toString(): String = "Error(error=$error)"
}
