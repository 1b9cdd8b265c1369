/*
 * Wraps an EsimFailure as a ProcessState whose toString prints Error(error=...).
 */
package app.esim

data class ErrorResult(val error: EsimFailure) : ProcessState() {
    override fun toString(): String = "Error(error=$error)"
}
