/*
 * UiState that wraps a successful order; toString prints it as Success(order=...).
 */
package app.esim

data class SuccessOrder(
    val order: EsimOrder
) : UiState {
    override fun toString(): String = "Success(order=$order)"
}
