package app.esim

data class SuccessOrder(
    val order: EsimOrder2
) : SealedState {
    /**
     * Prints as Success(...) instead of the data class default SuccessOrder(...).
     */
    override fun toString(): String = "Success(order=$order)"
}
