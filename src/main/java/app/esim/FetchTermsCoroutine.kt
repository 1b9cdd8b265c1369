/*
 * Fetches the merchant terms from the owner's repository and reduces the welcome state. On success
 * the data is stored and the sheet flag is set. On failure the loading flag is cleared and the
 * error message is kept.
 */
package app.esim

class FetchTermsCoroutine(
    private val owner: WelcomeViewModel
) {
    companion object {
        /**
         * The terms sheet opens only once the data has loaded; either outcome ends the load.
         */
        fun withLoadedTerms(tcData: TcResponseDto, state: WelcomeUiState): WelcomeUiState {
            return state.copy(
                isLoadingTc = false,
                tcData = tcData,
                showTcSheet = true,
                isAccepting = false,
            )
        }

        /**
         * tcData and showTcSheet keep their earlier values, and the stored message may be null.
         */
        fun withErrorMessage(e: Throwable, state: WelcomeUiState): WelcomeUiState {
            return state.copy(
                isLoadingTc = false,
                error = e.message,
            )
        }
    }

    suspend operator fun invoke() {
        val result = owner.esimRepository.getMerchantTc()
        result.onSuccess { tcData ->
            owner.updateState { withLoadedTerms(tcData, it) }
        }
        result.onFailure { e ->
            owner.updateState { withErrorMessage(e, it) }
        }
    }
}
