/*
 * Carries one eSIM payment's order, session, user, product, price and coverage details; isTopUp
 * defaults to false and iccid to null.
 */
package com.dalrorex.sdk.esim.api

/**
 * Payment request for the eSIM module.
 */
data class EsimPaymentRequest(
    val orderId: String,
    val sessionId: String,
    val userId: String,
    val productId: String,
    val productName: String,
    val amount: Double,
    val currency: String,
    val dataLimit: String,
    val validityDays: Int,
    val coverage: List<String>,
    val isTopUp: Boolean = false,
    val iccid: String? = null,
) {
    /**
     * An empty companion still lets extension functions be declared on
     * EsimPaymentRequest.Companion and called as EsimPaymentRequest.name().
     */
    companion object
}
