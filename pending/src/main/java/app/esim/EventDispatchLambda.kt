package app.esim

class EventDispatchLambda(private val target: EsimViewModel2) {
    suspend operator fun invoke() {
        // Each call forwards NavigateBackEffect to target and suspends until handleIntent returns.
        target.handleIntent(NavigateBackEffect)
    }
}
