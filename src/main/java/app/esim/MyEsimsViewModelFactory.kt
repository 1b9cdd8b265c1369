/*
 * Builds MyEsimsViewModel instances for the lifecycle library, passing in the two use cases and
 * the user id that the factory holds.
 */
package app.esim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
internal class MyEsimsViewModelFactory(
    private val getMyEsimsUseCase: GetMyEsimsUseCase,
    private val getEsimDetailUseCase: GetEsimDetailUseCase,
    private val userId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Accepts MyEsimsViewModel or any of its supertypes, so the unchecked cast below matches
        // T.
        if (modelClass.isAssignableFrom(MyEsimsViewModel::class.java)) {
            val savedStateHandle = extras.createSavedStateHandle()
            return MyEsimsViewModel(savedStateHandle, getMyEsimsUseCase, getEsimDetailUseCase, userId) as T
        }
        // Any other requested class fails, with its name in the message.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
