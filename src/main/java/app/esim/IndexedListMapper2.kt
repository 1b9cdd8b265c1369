package app.esim

// Maps a list index to the transformed item at that position.
internal class IndexedListMapper2(
    private val items: List<*>,
    private val transform: (Any?) -> Any?
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until items.size.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
