/*
 * A single-argument function object that ignores its input and always returns null.
 */
package app.esim

internal object NullResultLambda2 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
