package app.esim

data class ErrorState3(val error: EsimError2) : CreateOrderState() {
    /**
     * Overrides the generated toString so it prints as Error rather than ErrorState3.
     */
    override fun toString(): String = "Error(error=$error)"
}
