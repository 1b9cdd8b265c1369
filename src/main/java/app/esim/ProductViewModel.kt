/*
 * Keeps the product picked for purchase. BuyProduct emits NavigateToOrder only while a product is
 * selected, and both selecting and resetting return productDetailState to IdleState2.
 */
package app.esim

import androidx.lifecycle.SavedStateHandle

class ProductViewModel(
    savedStateHandle: SavedStateHandle,
    getProductDetailUseCase: GetProductDetailUseCase
) : BaseViewModel<EsimProductUiState, UiEffect>(
    savedStateHandle,
    EsimProductUiState() // Empty state - no product initially
) {
    fun handleIntent(intent: BuyEvent) {
        when (intent) {
            is SelectProduct -> updateProduct(intent.product)
            is BuyProduct -> {
                val stateNullCheck = state.value.selectedProduct
                // With no selected product, BuyProduct is ignored and no event is emitted.
                if (stateNullCheck == null) return

                emitEvent(NavigateToOrder.INSTANCE)
            }
            is ResetEvent -> clearProduct()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Replacing the product also resets its detail state, so no detail from the previous product
     * is kept.
     */
    private fun updateProduct(
        product: EsimProduct
    ) {
        updateState {
            it.copy(
                selectedProduct = product,
                productDetailState = IdleState2.INSTANCE
            )
        }
    }

    private fun clearProduct() {
        updateState {
            it.copy(
                selectedProduct = null,
                productDetailState = IdleState2.INSTANCE
            )
        }
    }
}
