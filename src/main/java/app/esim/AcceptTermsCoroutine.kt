/*
 * Accepts the terms given by termsId through the owner's repository. On success it records
 * acceptance in EsimPreferences and marks the welcome state accepted. On failure it stores the
 * error message.
 */
package app.esim

import com.dalrorex.sdk.esim.internal.util.EsimPreferences

class AcceptTermsCoroutine(
    private val owner: WelcomeViewModel,
    private val termsId: Int,
) {
    companion object {
        fun withTermsAccepted(state: WelcomeUiState): WelcomeUiState {
            return state.copy(
                isLoadingTc = false,
                isAccepting = false,
                error = null,
                isTermsAccepted = true
            )
        }

        /**
         * Only error is set, to the throwable's message, which may be null; isAccepting and
         * isLoadingTc keep their values.
         */
        fun withErrorMessage(e: Throwable, state: WelcomeUiState): WelcomeUiState {
            return state.copy(error = e.message)
        }
    }

    suspend operator fun invoke() {
        val result = owner.esimRepository.acceptTc(termsId)
        result.onSuccess {
            EsimPreferences.setTcAccepted(owner.applicationContext)
            owner.updateState { withTermsAccepted(it) }
        }
        result.onFailure { e ->
            owner.updateState { withErrorMessage(e, it) }
        }
    }
}
