/*
 * Function object that ignores its argument and always returns null.
 */
package app.esim

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
