package app.esim

/**
 * Request parameters for searching eSIM products.
 */
data class EsimSearchRequest(
    val countryCode: String? = null,
    val regionCode: String? = null,
    val filters: EsimAvailableFilters? = null,
    val dataLimits: List<String>? = null,
    val validities: List<Int>? = null,
    val oldOrderId: String? = null,
    val lastId: String? = null,
    val size: Int? = 10,
    val sort: String? = null,
)
