/*
 * Turns a list and a transform into a function mapping an index to its transformed item.
 */
package app.esim

private class ListIndexMapper<T, R>(
    private val items: List<T>,
    private val transform: (T) -> R,
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
