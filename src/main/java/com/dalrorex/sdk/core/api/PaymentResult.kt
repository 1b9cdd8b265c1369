package com.dalrorex.sdk.core.api

/**
 * Unified payment result model.
 */
sealed class PaymentResult {
    /**
     * Payment completed successfully.
     */
    data class Success(
        val transactionId: String,
        val authorizationCode: String? = null
    ) : PaymentResult()

    /**
     * User cancelled payment.
     */
    data object Cancelled : PaymentResult()

    /**
     * Payment failed with error.
     */
    data class Failure(
        val errorCode: String? = null,
        val message: String,
        val canRetry: Boolean = true
    ) : PaymentResult()

    /**
     * Payment requires additional action.
     */
    data class RequiresAction(
        val actionType: String,
        val actionData: Map<String, String> = emptyMap()
    ) : PaymentResult()

    /**
     * Null for Success, Cancelled and RequiresAction alike. Only Failure carries a message, so a
     * null value does not by itself mean success.
     */
    val errorMessage: String?
        get() = (this as? Failure)?.message
}
