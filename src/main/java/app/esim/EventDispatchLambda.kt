package app.esim

class EventDispatchLambda(private val target: MyEsimsViewModel) {
    suspend operator fun invoke() {
        // Each call forwards LoadMyEsims to target and suspends until handleIntent returns.
        target.handleIntent(LoadMyEsims)
    }
}
