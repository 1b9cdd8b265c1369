package app.esim

/**
 * The list of the user's eSIMs.
 */
object MyEsimsState : ScreenRoute {
    override fun toString(): String = "MyEsims"
}
