/*
 * ViewModel factory that builds ProductViewModel from a SavedStateHandle taken from the creation
 * extras and the product-detail use case it was given. Any other requested class throws
 * IllegalArgumentException.
 */
package app.esim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

internal class ProductDetailViewModelFactory(
    private val getProductDetailUseCase: GetProductDetailUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        return when {
            // isAssignableFrom also matches requests for a supertype of ProductViewModel;
            // the unchecked cast relies on this.
            modelClass.isAssignableFrom(ProductViewModel::class.java) -> {
                // createSavedStateHandle needs the saved-state registry owner and the view model
                // store owner in the extras, and throws without them. Each create call makes a new
                // handle and a new view model.
                val savedStateHandle = extras.createSavedStateHandle()
                ProductViewModel(
                    savedStateHandle,
                    getProductDetailUseCase
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
