package app.esim

data class ErrorState2(val error: EsimError2) : PagingState {
    /**
     * Prints as Error(...) instead of the generated ErrorState(...) form.
     */
    override fun toString(): String = "Error(error=$error)"
}
