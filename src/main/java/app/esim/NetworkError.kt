package app.esim

/**
 * The cause property and the EsimFailure constructor receive the same exception.
 */
data class NetworkError(
    override val message: String,
    override val cause: Exception
) : EsimFailure(cause)
