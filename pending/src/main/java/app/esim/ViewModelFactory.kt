package app.esim

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    private val esimRepository: Marker,
    private val applicationContext: Context,
) : ViewModelProvider.Factory {
    /**
     * The cast holds because modelClass is EsimViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Only EsimViewModel or its supertypes are accepted; any other class throws.
        if (modelClass.isAssignableFrom(EsimViewModel::class.java)) {
            // The handle comes from the creation extras, so it is bound to the requesting owner's
            // saved state.
            val savedStateHandle = extras.createSavedStateHandle()
            return EsimViewModel(
                savedStateHandle = savedStateHandle,
                esimRepository = esimRepository,
                appContext = applicationContext,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
