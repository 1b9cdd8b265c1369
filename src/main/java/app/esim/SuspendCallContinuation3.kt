package app.esim

class SuspendCallContinuation3(
    private val tag: ActivationUseCase
) {
    /**
     * Calls activate with an empty user id, no cursor and a size of 0.
     */
    suspend fun invokeSuspend() = tag.activate("", null, 0)
}
