package app.esim

/**
 * Equality and hash depend only on fromFaq. With no argument fromFaq is true: the terms opened
 * again from the FAQ, to be read, not accepted.
 */
data class WelcomeState(val fromFaq: Boolean = true) : ConfirmationState {
    override fun toString(): String = "Welcome(fromFaq=$fromFaq)"
}
