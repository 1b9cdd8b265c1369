package app.esim

/**
 * Process state that carries an EsimFailure.
 */
data class RegionsError(
    val error: EsimFailure
) : ProcessState()
