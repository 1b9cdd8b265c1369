/*
 * Wraps a plain callback as a suspend block that ignores its scope.
 */
package app.esim

import kotlinx.coroutines.CoroutineScope

class CallbackCoroutine(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
