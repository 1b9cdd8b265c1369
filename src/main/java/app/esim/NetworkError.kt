package app.esim

/**
 * The cause property and the EsimError2 constructor receive the same exception.
 */
data class NetworkError(
    override val message: String,
    override val cause: Exception
) : EsimError2(cause)
