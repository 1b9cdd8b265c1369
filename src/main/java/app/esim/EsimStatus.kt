package app.esim

/**
 * Status of one of the user's eSIMs, as OrderStatusParser reads it.
 */
enum class EsimStatus {
    ACTIVE,
    INSTALLED,
    EXPIRED,
    FINISHED,
    UNKNOWN,
}
