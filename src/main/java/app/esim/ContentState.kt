package app.esim

/**
 * The plans of the chosen region, country or top-up order.
 */
object ContentState : ScreenRoute {
    override fun toString(): String = "Content"
}
