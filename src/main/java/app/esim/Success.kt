/*
 * ProcessState variant recording success for the order with this id.
 */
package app.esim

data class Success(
    val orderId: String,
) : ProcessState()
