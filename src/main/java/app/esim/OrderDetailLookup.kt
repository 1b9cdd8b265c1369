/*
 * Returns the first exact name match's value, or null when nothing matches or that value is null.
 */
package app.esim

internal object OrderDetailLookup {

    fun findValue(list: List<OrderDetailItem>, name: String): String? {
        return list.firstOrNull { it.name == name }?.value
    }
}
