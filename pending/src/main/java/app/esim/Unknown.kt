package app.esim

/**
 * Wraps any failure without a dedicated type; describe() returns message unchanged.
 */
data class Unknown(
    val message: String,
    override val cause: Throwable?
) : EsimError(cause) {
    override fun describe(): String = message
}
