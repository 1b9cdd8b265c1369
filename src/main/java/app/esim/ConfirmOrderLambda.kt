/*
 * Looks up an order by id and writes the result into Compose state: SuccessOrder on success, or
 * Failed with a mapped error.
 */
package app.esim

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.esim.api.EsimErrorCode

internal class ConfirmOrderLambda(
    private val service: ConfirmOrderUseCase,
    private val orderId: String,
    private val resultState: MutableState<UiState>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        service.lookup(orderId).onSuccess { order ->
            resultState.value = SuccessOrder(order)
        }.onFailure { error ->
            val apiError = if (error is EsimApiException) error.error
                           else UnknownFailure(error.message ?: "Unknown error", error)
            // The mapper's result is kept except for its code, which is always replaced, so any
            // failure shows as a confirmation failure.
            val displayError = EsimErrorMapper.toEsimError(apiError, context)
                .copy(code = EsimErrorCode.ORDER_CONFIRMATION_FAILED)
            resultState.value = Failed(displayError)
        }
    }
}
