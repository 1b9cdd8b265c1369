package app.esim

import androidx.lifecycle.SavedStateHandle

class ProductDetailViewModel(
    savedStateHandle: SavedStateHandle,
    getProductDetailUseCase: ActivationRepositoryHolder
) : BaseViewModel<EsimProductUiState, BuyEvent, BuyProductEffect>(
    savedStateHandle,
    EsimProductUiState() // Empty state - no product initially
) {
    override fun handleIntent(intent: BuyEvent) {
        when (intent) {
            is BuyEvent.SelectProduct -> updateProduct(intent.product)
            is BuyEvent.BuyProduct -> {
                // Buying with no selected product is silently ignored, so no effect is emitted.
                val stateNullCheck = currentState.selectedProduct
                if (stateNullCheck == null) return

                emitEvent(BuyProductEffect)
            }
            is BuyEvent.ResetIntent -> clearProduct()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Selecting a product resets the detail status to Initial, so no detail state carries over
     * from the previous product.
     */
    private fun updateProduct(
        product: ProductItem
    ) {
        updateState {
            it.copy(
                selectedProduct = product,
                productDetailState = ProductDetailStatus.Initial
            )
        }
    }

    /**
     * Clearing resets the selection and detail status together, matching the initial empty state.
     */
    private fun clearProduct() {
        updateState {
            it.copy(
                selectedProduct = null,
                productDetailState = ProductDetailStatus.Initial
            )
        }
    }
}
