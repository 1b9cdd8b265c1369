/*
 * Single shared function that ignores its argument and always returns null.
 */
package app.esim

object ReturnNullFunction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return null
    }
}
