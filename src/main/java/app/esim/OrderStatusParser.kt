/*
 * Converts a status string into EsimStatus, ignoring case, so "active" gives ACTIVE; null or any
 * unrecognized text, such as "pending", becomes UNKNOWN.
 */
package app.esim

import java.util.Locale

internal object OrderStatusParser {

    fun parseStatus(status: String?): EsimStatus {
        if (status == null) return EsimStatus.UNKNOWN

        return when (status.uppercase(Locale.ROOT)) {
            "ACTIVE" -> EsimStatus.ACTIVE
            "FINISHED" -> EsimStatus.FINISHED
            "INSTALLED" -> EsimStatus.INSTALLED
            "EXPIRED" -> EsimStatus.EXPIRED
            else -> EsimStatus.UNKNOWN
        }
    }
}
