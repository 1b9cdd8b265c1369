package com.dalrorex.sdk.esim.api

/**
 * Exception thrown by the eSIM module.
 */
class EsimException(val error: EsimError) : Exception(error.message, error.cause) {
    /**
     * These getters read through to error, so they always match it.
     */
    val code: EsimErrorCode get() = error.code
    val isRetryable: Boolean get() = error.isRetryable
    val httpStatusCode: Int? get() = error.httpStatusCode
}
