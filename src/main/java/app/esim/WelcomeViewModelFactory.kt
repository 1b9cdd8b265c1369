package app.esim

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class WelcomeViewModelFactory(
    private val esimRepository: EsimRepository,
    private val applicationContext: Context,
) : ViewModelProvider.Factory {
    /**
     * The cast holds because modelClass is WelcomeViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Only WelcomeViewModel or its supertypes are accepted; any other class throws.
        if (modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {
            // The handle comes from the creation extras, so it is bound to the requesting owner's
            // saved state.
            val savedStateHandle = extras.createSavedStateHandle()
            return WelcomeViewModel(
                savedStateHandle = savedStateHandle,
                esimRepository = esimRepository,
                applicationContext = applicationContext,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
