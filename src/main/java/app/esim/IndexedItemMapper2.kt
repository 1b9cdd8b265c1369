/*
 * Maps an index to transform(params[index]), and an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package app.esim

private class IndexedItemMapper2(
    private val params: List<Any?>,
    private val transform: Function1<Any?, Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform.invoke(params[index])
    }
}
