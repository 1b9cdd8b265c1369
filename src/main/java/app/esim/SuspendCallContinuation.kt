package app.esim

internal class SuspendCallContinuation(
    private val owner: ApiRepository,
) {
    /**
     * Returns the repository's fetchData result unchanged, typed as Any.
     */
    suspend fun invokeSuspend(): Any {
        return owner.fetchData()
    }
}
