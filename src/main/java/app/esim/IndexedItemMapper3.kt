/*
 * Maps a list index to the mapper's result for that item; indexes outside the list throw.
 */
package app.esim

internal class IndexedItemMapper3<T, R>(val items: List<T>, val mapper: (T) -> R) : (Int) -> R {
    override operator fun invoke(index: Int): R = mapper(items[index])
}
