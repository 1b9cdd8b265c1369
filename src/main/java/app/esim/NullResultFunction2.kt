/*
 * Function object that ignores its one argument and always returns null.
 */
package app.esim

internal object NullResultFunction2 : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = null
}
