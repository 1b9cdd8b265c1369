/*
 * Maps a list index to selector applied to that item.
 */
package app.esim

internal class ListIndexSelector(private val items: List<Any>, private val selector: Function1<Any, Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = selector(items[index])
}
