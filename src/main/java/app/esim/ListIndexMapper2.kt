/*
 * Maps a list index to op applied to that item.
 */
package app.esim

internal class ListIndexMapper2(private val items: List<Any>, private val op: Function1<Any, Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = op(items[index])
}
