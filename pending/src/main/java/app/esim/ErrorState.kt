package app.esim

data class ErrorState(val error: EsimError) : PagingState {
    /**
     * Prints as Error(error=...) instead of the data-class default ErrorState(error=...).
     */
    override fun toString(): String = "Error(error=$error)"
}
