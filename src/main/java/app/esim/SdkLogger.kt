package app.esim

import com.dalrorex.sdk.core.config.SdkLogEntry
import com.dalrorex.sdk.core.config.SdkLogLevel

/**
 * SDK logger bridge for the eSIM module.
 *
 * Entries at or above [minLevel] are passed as typed [SdkLogEntry] values to
 * [sink], if one has been set.
 */
object SdkLogger {

    /**
     * This is Volatile so a level or sink set on one thread is seen by loggers on other threads
     * without locking.
     */
    @Volatile
    var minLevel: SdkLogLevel = SdkLogLevel.NONE

    @Volatile
    var sink: ((SdkLogEntry) -> Unit)? = null

    fun debug(message: String) = write(SdkLogLevel.DEBUG, message)

    fun warn(message: String) = write(SdkLogLevel.WARN, message)

    fun error(message: String) = write(SdkLogLevel.ERROR, message)

    fun write(level: SdkLogLevel, message: String) {
        // Skip entries below the configured minimum; any failure in the sink
        // is swallowed so logging never reaches the caller.
        if (minLevel.priority > level.priority) return
        runCatching {
            // sink is read once per entry, so clearing it from another thread cannot cause a null
            // dereference between the check and the call.
            sink?.invoke(
                SdkLogEntry(
                    level = level,
                    tag = "Gate2-esim",
                    message = message,
                    timestampMs = System.currentTimeMillis(),
                )
            )
        }
    }
}
