package com.dalrorex.sdk.core.config

/**
 * Severity level for SDK log entries, ordered by priority.
 */
enum class SdkLogLevel(internal val priority: Int) {
    ALL(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5),
    /**
     * Int.MAX_VALUE ranks NONE above every real level, so no entry priority reaches it.
     */
    NONE(Int.MAX_VALUE);
}
