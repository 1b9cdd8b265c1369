/*
 * One page of searched products, with hasNext and nextId for loading more.
 */
package app.esim

data class ProductSearchResult(
    val products: List<EsimProductResponseDto>,
    val hasNext: Boolean,
    val nextId: String?,
    val planInfo: String?
)
