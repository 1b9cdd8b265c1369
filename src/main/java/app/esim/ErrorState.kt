package app.esim

/**
 * Error state carrying a structured [EsimError2].
 */
data class ErrorState(val error: EsimError2) : PagingState, DeviceState {
    /**
     * Prints as Error(error=...) instead of the data-class default ErrorState(error=...).
     */
    override fun toString(): String = "Error(error=$error)"
}
