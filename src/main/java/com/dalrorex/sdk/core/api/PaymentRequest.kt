/*
 * Holds one order's payment details as a data class; only contactPhone may be null, and travelers
 * accepts elements of any type.
 */
package com.dalrorex.sdk.core.api

import app.esim.FlightDetails

/**
 * Payment request containing order details.
 */
data class PaymentRequest(
    val orderId: String,
    val pnr: String,
    val amount: Double,
    val currency: String,
    val travelers: List<Any>, // Traveler data
    val flightDetails: FlightDetails,
    val contactEmail: String,
    val contactPhone: String?
) {
    /**
     * The empty companion still allows extension functions to be declared on
     * PaymentRequest.Companion.
     */
    companion object
}
