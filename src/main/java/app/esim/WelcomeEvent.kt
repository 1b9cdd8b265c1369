package app.esim

/**
 * One-off events of [WelcomeViewModel].
 */
sealed interface WelcomeEvent {
    data object ShowTcEvent : WelcomeEvent
}
