/*
 * One page of products with a next-page cursor and plan info.
 */
package app.esim

data class ProductsPage(
    val products: List<EsimProduct>,
    val hasNext: Boolean,
    val nextId: String?,
    val planInfo: String?
)
