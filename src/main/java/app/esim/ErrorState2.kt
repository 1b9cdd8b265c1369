package app.esim

data class ErrorState2(private val error: EsimError2) : PagingState {
    /**
     * Prints as Error(...) instead of the generated ErrorState(...) form.
     */
    override fun toString(): String = "Error(error=$error)"
}
