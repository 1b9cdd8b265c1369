/*
 * Builds SearchViewModel instances from its injected use cases and repository, giving each one a
 * SavedStateHandle made from the creation extras.
 */
package app.esim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class SearchViewModelFactory(
    private val getRegionsUseCase: GetRegionsUseCase,
    private val getCountriesUseCase: GetCountriesUseCase,
    private val searchProductsUseCase: ProductListLoader,
    private val esimRepository: EsimRepository
) : ViewModelProvider.Factory {

    /**
     * Only SearchViewModel is supported. Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when {
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
                // The handle comes from the extras, so this throws IllegalArgumentException when
                // they lack the saved-state registry owner or view-model-store owner entries.
                val savedStateHandle = extras.createSavedStateHandle()
                // This is an unchecked cast. isAssignableFrom above makes T a supertype of
                // SearchViewModel.
                SearchViewModel(
                    savedStateHandle,
                    getRegionsUseCase,
                    getCountriesUseCase,
                    searchProductsUseCase,
                    esimRepository
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
