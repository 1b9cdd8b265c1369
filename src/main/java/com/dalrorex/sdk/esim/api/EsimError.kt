package com.dalrorex.sdk.esim.api

/**
 * eSIM module error information.
 */
data class EsimError(
    /** The specific error code */
    val code: EsimErrorCode,
    /** Human-readable error message */
    val message: String,
    /** Underlying cause, if any */
    val cause: Throwable? = null,
    /** Whether the operation can be retried */
    val isRetryable: Boolean = false,
    /** HTTP status code, if applicable */
    val httpStatusCode: Int? = null,
)
