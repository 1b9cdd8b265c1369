package app.esim

/**
 * HTTP transport error.
 */
internal data class HttpError(
    val code: Int,
    override val message: String,
) : EsimFailure()
