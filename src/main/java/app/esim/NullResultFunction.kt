package app.esim

/**
 * A function that ignores its argument and always returns null.
 */
object NullResultFunction : Function1<Any?, Any?> {
    /**
     * Whatever the input, including null, every call returns null.
     */
    override operator fun invoke(input: Any?): Any? = null
}
