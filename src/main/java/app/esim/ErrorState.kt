package app.esim

/**
 * Error state carrying a structured [EsimFailure].
 */
data class ErrorState(val error: EsimFailure) : PagingState, FiltersState {
    /**
     * Prints as Error(error=...) instead of the data-class default ErrorState(error=...).
     */
    override fun toString(): String = "Error(error=$error)"
}
