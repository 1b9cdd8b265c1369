/*
 * Reports a failed parse as an EsimFailure, with an optional cause.
 */
package app.esim

data class ParseError(
    override val message: String,
    override val cause: Throwable? = null
) : EsimFailure()
