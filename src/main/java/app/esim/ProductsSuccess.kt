package app.esim

/**
 * Products state once a page has loaded: the products so far and the paging cursor.
 */
data class ProductsSuccess(
    val products: List<EsimProduct>,
    val hasNext: Boolean,
    val nextId: String?,
    val planInfo: String?,
) : ProductListState()
