/*
 * Holds one event and, when invoked, emits it into the owner's mutableEvents.
 */
package app.esim

internal class EmitEventLambda<Event : Any>(
    private val owner: BaseViewModel<*, Event>,
    private val value: Event,
) {
    suspend fun invoke() {
        owner.mutableEvents.emit(value)
    }
}
