package app.esim

/**
 * Products state when the first page failed.
 */
data class ProductsError(val error: EsimError2) : ProductListState()
