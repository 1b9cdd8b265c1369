/*
 * Turns a list and a per-order mapper into a function of the list index.
 */
package app.esim

class IndexedItemMapper(
    private val items: List<MyEsimOrder>,
    private val mapper: (MyEsimOrder) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
