// Stand-in for the eSIM backend, which can't be had here: orders and the eSIMs they turn into, kept
// in memory (one lock), with the order endpoints (create, confirm, My eSIMs list and detail).
package com.dalrorex.sdk.stubs

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.imageio.ImageIO

/** A snapshot of one stored order, for tests. [status]: CREATED, PAID, COMPLETED (confirmed top-up) or the eSIM's status. */
data class OrderInfo(
    val orderId: String, val userId: String, val sessionId: String, val productId: String,
    val orderType: String, val oldOrderId: String?, val status: String, val createdAt: String,
    val iccid: String?, val totalAllowanceMb: Long?, val usedMb: Long?,
)

internal class CreateOrderBody(
    val product: String? = null, val userId: String? = null, val sessionId: String? = null,
    val additionalData: AdditionalDataBody? = null,
)
internal class AdditionalDataBody(val productId: String? = null, val orderType: String? = null, val oldOrderId: String? = null)
internal class ConfirmOrderBody(val orderId: String? = null, val idempotencyKey: String? = null)

internal class Esim(
    val iccid: String, val matchingId: String, val externalId: String, val qrPng: String, val rechargeable: Boolean,
    var totalMb: Long, var usedMb: Long, var activationDate: LocalDateTime, var expirationDate: LocalDateTime,
) {
    val lpa get() = "LPA:1\$$SMDP\$$matchingId"
}

internal class Order(
    val id: String, val seq: Long, val userId: String, val sessionId: String, val product: Product,
    val type: String, val oldOrderId: String?, val createdAt: LocalDateTime,
) {
    var paid = false
    var confirmed = false
    var esim: Esim? = null          // MAIN orders, once confirmed
    var statusOverride: String? = null
}

internal const val SMDP = "rsp.esim-stub.test"
internal val ID_PATTERN = Regex("^[A-Za-z0-9_-]{1,100}$")
internal val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

internal class OrderStore(private val cat: Catalogue, private val now: () -> LocalDateTime) {
    private val lock = Any()
    private val orders = LinkedHashMap<String, Order>()
    private val random = SecureRandom()
    private var seq = 0L
    @Volatile var requirePayment = false

    fun reset() = synchronized(lock) { orders.clear(); seq = 0 }

    private fun newId(prefix: String, n: Int, alphabet: String = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789") =
        prefix + (1..n).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")

    private fun status(o: Order): String = o.statusOverride ?: o.esim?.let { e ->
        when {
            now().isAfter(e.expirationDate) -> "EXPIRED"
            e.usedMb >= e.totalMb -> "FINISHED"
            else -> "ACTIVE"
        }
    } ?: when { o.confirmed -> "COMPLETED"; o.paid -> "PAID"; else -> "CREATED" }

    /** The MAIN order (with its eSIM) that an order stands for: itself, or the order a top-up was for. */
    private fun target(o: Order): Order = if (o.type == "ADDON") orders.getValue(o.oldOrderId!!) else o

    /** Checks that [oldOrderId] is a provisioned, rechargeable eSIM (of [userId] when given); returns its order. */
    private fun topUpTarget(oldOrderId: String, userId: String?): Order {
        val old = orders[oldOrderId]?.takeIf { it.type == "MAIN" && (userId == null || it.userId == userId) }
            ?: throw ApiException(404, "orderNotFound", oldOrderId)
        val esim = old.esim ?: throw ApiException(409, "notProvisioned", oldOrderId)
        if (!esim.rechargeable) throw ApiException(409, "notRechargeable", oldOrderId)
        return old
    }

    /** Coverage code of the eSIM bought with [oldOrderId], for the top-up catalogue. */
    fun topUpCoverage(oldOrderId: String): String = synchronized(lock) { topUpTarget(oldOrderId, null).product.group.coverage }

    // ---- POST order ----
    fun create(r: Req): Ok {
        val body = r.json(CreateOrderBody::class.java)
        if (body.product != null && body.product != "E_SIM") throw ApiException(400, "invalid", "product", body.product)
        // The order's user is body.userId; X-User-Id (often empty) and a "Bearer <userId>" Authorization
        // are fallbacks only. A non-empty X-User-Id that differs from body.userId is refused.
        val bearer = r.header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
        val userId = body.userId?.takeIf { it.isNotBlank() } ?: r.header("X-User-Id") ?: bearer
            ?: throw ApiException(400, "missing", "userId")
        r.header("X-User-Id")?.let { if (it != userId) throw ApiException(403, "userMismatch", userId) }
        val sessionId = body.sessionId?.takeIf { it.isNotBlank() } ?: r.header("X-Session-Id")
            ?: throw ApiException(400, "missing", "sessionId")
        val extra = body.additionalData ?: throw ApiException(400, "missing", "additionalData")
        val productId = extra.productId?.takeIf { it.isNotBlank() } ?: throw ApiException(400, "missing", "additionalData.productId")
        val type = extra.orderType ?: throw ApiException(400, "missing", "additionalData.orderType")
        return synchronized(lock) {
            val product = cat.product(productId)
            val oldOrderId = when (type) {
                "MAIN" -> { if (product == null || product.addon) throw ApiException(200, "planUnavailable"); null }
                "ADDON" -> {
                    val oldId = extra.oldOrderId?.takeIf { it.isNotBlank() } ?: throw ApiException(400, "missing", "additionalData.oldOrderId")
                    val old = topUpTarget(oldId, userId)
                    if (product == null) throw ApiException(200, "planUnavailable")
                    if (!product.addon || product.group.coverage != old.product.group.coverage)
                        throw ApiException(409, "notTopUp", productId, oldId)
                    oldId
                }
                else -> throw ApiException(400, "invalid", "additionalData.orderType", type)
            }
            var id: String
            do id = newId("ord-", 8) while (id in orders)
            val order = Order(id, ++seq, userId, sessionId, product!!, type, oldOrderId, now())
            order.paid = !requirePayment
            orders[id] = order
            Ok(mapOf("orderId" to id, "status" to status(order)))
        }
    }

    // ---- POST order/confirm (idempotent per orderId) ----
    fun confirm(r: Req): Ok {
        val body = r.json(ConfirmOrderBody::class.java)
        val orderId = body.orderId?.takeIf { it.isNotBlank() } ?: throw ApiException(400, "missing", "orderId")
        if (!ID_PATTERN.matches(orderId)) throw ApiException(400, "invalid", "orderId", orderId)
        return synchronized(lock) {
            val o = orders[orderId] ?: throw ApiException(404, "orderNotFound", orderId)
            if (!o.confirmed) {
                if (!o.paid) throw ApiException(409, "paymentPending", orderId)
                val t = now()
                if (o.type == "MAIN") {
                    val matching = "K2-" + newId("", 6, HEX) + "-" + newId("", 6, HEX)
                    o.esim = Esim(iccid(), matching, "ext-${50000 + o.seq}", qrPng("LPA:1\$$SMDP\$$matching"),
                        o.product.group.rechargeable, o.product.mb, 0, t, t.plusDays(o.product.days.toLong()))
                } else {
                    val e = target(o).esim!!
                    e.totalMb += o.product.mb
                    val until = t.plusDays(o.product.days.toLong())
                    if (until.isAfter(e.expirationDate)) e.expirationDate = until
                }
                o.confirmed = true
            }
            val t = target(o)
            val e = t.esim!!
            Ok(linkedMapOf("orderId" to o.id, "orderDetails" to publicDetails(t, e), "privateOrderDetails" to privateDetails(e),
                "status" to status(t), "packageInfo" to packageInfo(e)))
        }
    }

    // ---- GET e-sim/{userId}/orders ----
    fun list(r: Req, userId: String): Ok {
        checkUser(r, userId)
        val size = r.intQuery("size", 1..1000) ?: 20
        val lastId = r.query["lastId"]?.also { if (!ID_PATTERN.matches(it)) throw ApiException(400, "invalid", "lastId", it) }
        return synchronized(lock) {
            val mine = orders.values.filter { it.userId == userId && it.esim != null }
                .sortedWith(compareByDescending<Order> { it.createdAt }.thenByDescending { it.seq })
            val page = page(mine, lastId, size) { it.id }
            Ok(linkedMapOf("items" to page.items.map { itemJson(it, r.lang) }, "nextId" to page.nextId, "hasNext" to page.hasNext))
        }
    }

    private fun itemJson(o: Order, lang: String): Map<String, Any?> {
        val p = o.product
        val cov = p.group.coverage
        return linkedMapOf(
            "id" to o.id, "amount" to p.price, "currency" to p.group.currency, "status" to status(o),
            "createdAt" to o.createdAt.format(DATE),
            "product" to linkedMapOf(
                "location" to cat.locationName(cov, lang), "planTitle" to cat.planTitle(p, lang),
                "networkShort" to p.networkTypes.joinToString("/"),
                "locationType" to if (cat.region(cov) != null) "region" else "country", "locationCode" to cov,
                "expirationDate" to o.createdAt.plusDays(180).format(DATE), "providerName" to p.group.provider,
            ),
            "packageInfo" to packageInfo(o.esim!!),
        )
    }

    // ---- GET e-sim/{userId}/order?orderId= ----
    fun detail(r: Req, userId: String): Ok {
        checkUser(r, userId)
        val orderId = r.query["orderId"]?.takeIf { it.isNotBlank() } ?: throw ApiException(400, "missing", "orderId")
        return synchronized(lock) {
            val o = orders[orderId]?.takeIf { it.userId == userId } ?: throw ApiException(404, "orderNotFound", orderId)
            val t = target(o)
            val e = t.esim ?: throw ApiException(409, "notProvisioned", orderId)
            Ok(linkedMapOf("externalId" to e.externalId, "orderDetails" to publicDetails(t, e),
                "privateOrderDetails" to privateDetails(e), "packageInfo" to packageInfo(e), "status" to status(t)))
        }
    }

    private fun checkUser(r: Req, userId: String) {
        r.header("X-User-Id")?.let { if (it != userId) throw ApiException(403, "userMismatch", userId) }
    }

    private fun item(name: String, value: String) = mapOf("name" to name, "value" to value)
    private fun publicDetails(o: Order, e: Esim) = listOf(
        item("ICCID", e.iccid), item("ACTIVATION_CODE", e.lpa.removePrefix("LPA:")), item("QR_CODE", e.qrPng),
        item("ACCESS_POINT_NAME", o.product.group.apn), item("IS_RECHARGEABLE", e.rechargeable.toString()),
    )
    private fun privateDetails(e: Esim) = listOf(
        item("SMDP_ADDRESS", SMDP), item("MATCHING_ID", e.matchingId), item("LOCAL_PROFILE_ASSISTANT", e.lpa),
    )
    private fun packageInfo(e: Esim) = linkedMapOf(
        "activationDate" to e.activationDate.format(DATE), "expirationDate" to e.expirationDate.format(DATE),
        "totalAllowanceMb" to e.totalMb, "usedMb" to e.usedMb, "totalAllowanceMin" to 0, "usedMin" to 0,
        "validity" to java.time.Duration.between(e.activationDate, e.expirationDate).toDays(),
    )

    /** 19-digit ICCID: 89 (telecom) 994 01 + 11-digit serial + Luhn check digit. */
    private fun iccid(): String {
        val body = "8999401" + "%011d".format(10_000_000_000L + seq * 7919 + random.nextInt(7919))
        val sum = body.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 0) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return body + (10 - sum % 10) % 10
    }

    // ---- helpers for tests ----
    fun info(id: String): OrderInfo? = synchronized(lock) { orders[id]?.let(::infoOf) }
    fun all(): List<OrderInfo> = synchronized(lock) { orders.values.map(::infoOf) }
    private fun infoOf(o: Order) = OrderInfo(o.id, o.userId, o.sessionId, o.product.id, o.type, o.oldOrderId,
        status(o), o.createdAt.format(DATE), o.esim?.iccid, o.esim?.totalMb, o.esim?.usedMb)

    fun <T> withOrder(id: String, f: (Order) -> T): T = synchronized(lock) {
        f(orders[id] ?: throw IllegalArgumentException("no order $id"))
    }

    companion object {
        private const val HEX = "0123456789ABCDEF"

        /** PNG (base64) of a QR code holding [text]. */
        fun qrPng(text: String): String {
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.MARGIN to 2))
            val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_BYTE_BINARY)
            for (y in 0 until m.height) for (x in 0 until m.width) img.setRGB(x, y, if (m[x, y]) 0x000000 else 0xFFFFFF)
            val out = ByteArrayOutputStream()
            ImageIO.write(img, "png", out)
            return Base64.getEncoder().encodeToString(out.toByteArray())
        }
    }
}
