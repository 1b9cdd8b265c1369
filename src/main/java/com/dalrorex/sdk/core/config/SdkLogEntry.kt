package com.dalrorex.sdk.core.config

/** A single SDK log entry. */
data class SdkLogEntry(
    val level: SdkLogLevel,
    val tag: String,
    val message: String,
    val timestampMs: Long
)
