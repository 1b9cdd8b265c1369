/*
 * Builds OrderViewModel instances for the lifecycle ViewModel provider. Each instance gets the use
 * cases, user id and session id held by this factory, plus a SavedStateHandle created from the
 * creation extras.
 */
package app.esim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

internal class OrderViewModelFactory(
    private val createOrderUseCase: CreateOrderUseCase,
    private val confirmOrderUseCase: ConfirmOrderUseCase,
    private val userId: String?,
    private val sessionId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // This check also accepts a supertype such as ViewModel itself, while an unrelated class
        // falls through to the exception below.
        if (modelClass.isAssignableFrom(OrderViewModel::class.java)) {
            val savedStateHandle = extras.createSavedStateHandle()
            return OrderViewModel(savedStateHandle, createOrderUseCase, confirmOrderUseCase, userId, sessionId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
