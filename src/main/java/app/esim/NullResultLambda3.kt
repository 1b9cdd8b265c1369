/*
 * Shared single-argument function object that ignores its input and always returns null.
 */
package app.esim

object NullResultLambda3 : (Any?) -> Any? {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
