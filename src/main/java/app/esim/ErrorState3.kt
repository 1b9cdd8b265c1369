package app.esim

data class ErrorState3(val error: EsimError2) : ProcessState() {
    /**
     * Overrides the generated toString so it prints as Error rather than ErrorState3.
     */
    override fun toString(): String = "Error(error=$error)"
}
