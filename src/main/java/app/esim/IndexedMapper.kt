/*
 * Maps a list index to the transformed value of that element.
 */
package app.esim

class IndexedMapper(private val items: List<Any?>, private val transform: (Any?) -> Any?) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
