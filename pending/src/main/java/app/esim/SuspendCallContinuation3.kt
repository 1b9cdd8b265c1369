package app.esim

class SuspendCallContinuation3(
    private val tag: ActivationUseCase
) {
    /**
     * Calls activate with both leading arguments null and the last as 0.
     */
    suspend fun invokeSuspend() = tag.activate(null, null, 0)
}
