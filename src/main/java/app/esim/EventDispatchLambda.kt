package app.esim

class EventDispatchLambda(private val target: MyEsimsViewModel) {
    suspend operator fun invoke() {
        // Each call forwards NavigateBackEffect to target and suspends until handleIntent returns.
        target.handleIntent(NavigateBackEffect)
    }
}
