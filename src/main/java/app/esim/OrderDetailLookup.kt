package app.esim

internal object OrderDetailLookup {

    /**
     * The first item whose name matches wins. Null means either no item matched or the match had
     * no value.
     */
    fun findValue(list: List<OrderDetailItem>, s: String): String? {
        val orNull = list.firstOrNull { it.name == s }
        return orNull?.value
    }
}
