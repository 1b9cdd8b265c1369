/*
 * Holds process-wide session, user, language and styling values in one singleton, read and written
 * from any thread.
 */
package app.esim

/**
 * Application-wide settings and runtime configuration.
 * Fields are @Volatile and accessors are synchronized.
 */
object AppSettings {
    @Volatile
    var sessionId: String = ""
        @Synchronized get
        @Synchronized set

    @Volatile
    var hostUserId: String? = null
        @Synchronized get
        @Synchronized set

    @Volatile
    var language: String = "en"
        @Synchronized get
        @Synchronized set

    @Volatile
    var accentColor: Int = 0xFF1B63ED.toInt()
        @Synchronized get
        @Synchronized set

    @Volatile
    var fontRes: Int = 0
        @Synchronized set

    @Volatile
    var flowTitle: String = "eSIM"
        @Synchronized set

    @Volatile
    var esimDisplayName: String? = null
        @Synchronized set
}
