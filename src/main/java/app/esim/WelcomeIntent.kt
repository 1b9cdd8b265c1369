package app.esim

/**
 * What the welcome screen asks of [WelcomeViewModel]: load the terms (the checkbox), accept them
 * (the sheet's approve button), close the sheet, and continue.
 */
sealed interface WelcomeIntent {
    data object RefreshIntent : WelcomeIntent
    data object ApproveIntent : WelcomeIntent
    data object DismissIntent : WelcomeIntent
    data object ContinueIntent : WelcomeIntent
}
