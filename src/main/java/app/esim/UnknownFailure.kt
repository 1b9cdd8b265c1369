/*
 * Wraps a message and an optional cause. describe() returns the message unchanged.
 */
package app.esim

data class UnknownFailure(
    override val message: String,
    override val cause: Throwable?
) : EsimFailure(cause) {
    override fun describe(): String = message
}
