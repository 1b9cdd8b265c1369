package app.esim

/**
 * selectedProduct may be null while productDetailState still reports the detail load status.
 */
data class EsimProductUiState(
    val selectedProduct: EsimProduct?,
    val productDetailState: ProductDetailStatus,
)
