package com.dalrorex.sdk.esim.api

/**
 * Summary of an eSIM product.
 */
data class EsimProductSummary(
    val productName: String,
    val dataLimit: String,
    val validityDays: Int,
    val coverageCount: Int,
)
