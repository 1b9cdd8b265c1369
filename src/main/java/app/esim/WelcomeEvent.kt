package app.esim

/**
 * One-off events of [WelcomeViewModel].
 */
sealed interface WelcomeEvent {
    data object ShowTcEvent : WelcomeEvent
}

/**
 * Moves the flow on to Search; SearchEventCollector handles it. Nothing emits it: EsimFlow leaves
 * the terms when the state reports them accepted.
 */
data object SearchEvent : WelcomeEvent
