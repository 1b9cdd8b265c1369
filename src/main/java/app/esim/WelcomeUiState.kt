package app.esim

/**
 * The defaults describe the first screen: unchecked, nothing loading, no sheet, no error.
 */
data class WelcomeUiState(
    val isChecked: Boolean = false,
    val isLoadingTc: Boolean = false,
    val tcData: TcResponseDto? = null,
    val showTcSheet: Boolean = false,
    val isAccepting: Boolean = false,
    val error: String? = null,
    // Set once the server has taken the acceptance.
    val isTermsAccepted: Boolean = false
) {
    val canContinue: Boolean get() = isTermsAccepted
}
