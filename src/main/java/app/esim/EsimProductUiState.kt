/*
 * Screen state for one product: nothing selected and idle by default.
 */
package app.esim

data class EsimProductUiState(
    val selectedProduct: EsimProduct? = null,
    val productDetailState: ProcessState = IdleState2.INSTANCE,
)
