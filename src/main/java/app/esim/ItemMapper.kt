/*
 * Returns transform applied to the item at the given index; an index outside items throws.
 */
package app.esim

private class ItemMapper(
    private val items: List<Any>,
    private val transform: (Any) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return transform(items[index])
    }
}
