package app.esim

internal class EmitEventLambda(
    private val owner: BaseViewModel,
    private val value: Any,
) {
    /**
     * Hands the captured value to the owner's event stream when called.
     */
    suspend fun invoke() {
        owner.mutableEvents.emit(value)
    }
}
