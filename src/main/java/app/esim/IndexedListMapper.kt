/*
 * Fetches the item at a numeric index, then returns its transformed value.
 */
package app.esim

class IndexedListMapper(private val items: List<Any?>, private val transform: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = transform.invoke(items[(index as Number).toInt()])
}
