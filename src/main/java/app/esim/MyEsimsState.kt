package app.esim

/**
 * The list of the user's eSIMs.
 */
object MyEsimsState : ConfirmationState {
    override fun toString(): String = "MyEsims"
}
