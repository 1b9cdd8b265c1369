package app.esim

data class CreateOrderError(val error: EsimFailure) : ProcessState() {
    /**
     * Overrides the generated toString so it prints as Error rather than CreateOrderError.
     */
    override fun toString(): String = "Error(error=$error)"
}
