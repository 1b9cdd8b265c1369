/*
 * A failure holding message text and an optional error code; describe() returns the message.
 */
package app.esim

data class MessageApiError(
    override val message: String,
    val errorCode: String? = null,
) : EsimFailure() {
    override fun describe(): String = message

    override fun toString(): String = "ApiError(message=$message, errorCode=$errorCode)"
}
