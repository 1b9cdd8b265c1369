package app.esim

/**
 * Process state that carries an EsimError2.
 */
data class ErrorState4(
    val error: EsimError2
) : ProcessState()
