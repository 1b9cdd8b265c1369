/*
 * One page of MyEsimOrder items with a next-page cursor and flag.
 */
package app.esim

data class MyEsimsPage(
    val items: List<MyEsimOrder>,
    val nextId: String?,
    val hasNext: Boolean
)
