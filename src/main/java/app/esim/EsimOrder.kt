/*
 * Read-only model of one eSIM order; amount is a BigDecimal for exact money values, and nullable
 * fields may be absent.
 */
package app.esim

import java.math.BigDecimal

data class EsimOrder(
    val orderId: String,
    val orderReference: String?,
    val status: OrderStatus,
    val productId: String,
    val productName: String?,
    val amount: BigDecimal,
    val currency: String,
    val esimDetails: EsimDetails?,
    val createdAt: String?,
    val expiresAt: String?,
    val activatedAt: String?,
)
