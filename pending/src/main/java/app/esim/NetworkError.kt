package app.esim

/**
 * The cause property and the EsimError constructor receive the same exception.
 */
data class NetworkError(
    override val message: String,
    override val cause: Exception
) : EsimError(cause)
