// Stand-in for the eSIM backend, which can't be had here: a small plain-http server on 127.0.0.1 (JDK
// HttpServer) answering the client's endpoints under ms-main/api/v1/ in the {success, message, data,
// meta} envelope, from the catalogue data file and an in-memory order store.
package com.dalrorex.sdk.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal val GSON_IN: Gson = Gson()
private val GSON_OUT: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** An error answered in the envelope; [key] names a message text (localized), [args] fill its {0}, {1}. Status 200 = business failure. */
internal class ApiException(val status: Int, val key: String, vararg val args: Any?) : RuntimeException(key)

/** A successful answer: the envelope's data, message and meta. */
internal class Ok(val data: Any?, val message: String? = null, val meta: Any? = null)

/** One request as the handlers see it. [lang] is Accept-Language's primary subtag if az/en/ru, else en. */
internal class Req(
    val method: String, val segments: List<String>, val query: Map<String, String>,
    val headers: Map<String, String>, val body: String, val lang: String,
) {
    /** A header's value, or null when absent or blank. */
    fun header(name: String): String? = headers[name.lowercase()]?.takeIf { it.isNotBlank() }

    fun intQuery(name: String, range: IntRange): Int? = query[name]?.let {
        it.toIntOrNull()?.takeIf { v -> v in range } ?: throw ApiException(400, "invalid", name, it)
    }

    fun <T> json(type: Class<T>): T = try {
        GSON_IN.fromJson(body, type) ?: throw ApiException(400, "badBody")
    } catch (e: JsonParseException) {
        throw ApiException(400, "badBody")
    }
}

/** A request as received, for tests: header names lower-cased, first value each. */
data class RecordedRequest(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

/** A recorded acceptance of the terms (POST merchant/tc/{id}/accept), with the caller's ids from the headers. */
data class TcAcceptance(val tcId: Int, val userId: String?, val sessionId: String?, val apiKey: String, val at: String)

/**
 * The stand-in backend. `EsimStubServer().start()` listens on a free port of 127.0.0.1; point the client at
 * [baseUrl] (its relative paths `ms-main/api/v1/...` resolve against it). Every request needs a non-blank
 * `X-API-Key` (only one of [apiKeys] when that set is not empty); keys in [forbiddenKeys] get 403.
 */
class EsimStubServer @JvmOverloads constructor(
    private val apiKeys: Set<String> = emptySet(),
    private val forbiddenKeys: Set<String> = emptySet(),
) {
    private val catalogue = Catalogue.load()
    @Volatile private var clockOffset: Duration = Duration.ZERO
    private val store = OrderStore(catalogue) { now() }
    private val recorded = CopyOnWriteArrayList<RecordedRequest>()
    private val acceptances = CopyOnWriteArrayList<TcAcceptance>()
    private val failures = ArrayList<Failure>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private class Failure(val status: Int, var times: Int, val pathContains: String?, val message: String?)

    /** Port listened on (after [start]). */
    val port: Int get() = server?.address?.port ?: error("EsimStubServer not started")

    /** `http://127.0.0.1:<port>/` */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Start listening on 127.0.0.1:[port] (0 = a free port). Returns this. */
    @Synchronized
    @JvmOverloads
    fun start(port: Int = 0): EsimStubServer {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "esim-stub").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- helpers for tests ----

    /** When true, POST order/confirm answers 409 until [markPaid] is called for the order (default false: orders count as paid). */
    var requirePayment: Boolean
        get() = store.requirePayment
        set(v) { store.requirePayment = v }

    /** Mark an order as paid (the host's payment integration would do this). */
    fun markPaid(orderId: String) = store.withOrder(orderId) { it.paid = true }

    /** Add used data to the eSIM of a confirmed MAIN order; it turns FINISHED when all is used. */
    fun recordUsage(orderId: String, mb: Long) = store.withOrder(orderId) {
        val e = it.esim ?: throw IllegalStateException("order $orderId has no eSIM")
        e.usedMb = minOf(e.totalMb, e.usedMb + mb)
    }

    /** Force the status shown for an order (e.g. "INSTALLED"); null goes back to the computed one. */
    fun setStatus(orderId: String, status: String?) = store.withOrder(orderId) { it.statusOverride = status }

    /** Move the server's clock forward (e.g. past an eSIM's expiration date: status EXPIRED). */
    fun advanceClock(by: Duration) { clockOffset = clockOffset.plus(by) }

    /** The next [times] requests whose path contains [pathContains] (any when null) get [status] in the envelope. */
    @JvmOverloads
    fun failNext(status: Int, times: Int = 1, pathContains: String? = null, message: String? = null) {
        synchronized(failures) { failures += Failure(status, times, pathContains, message) }
    }

    fun requests(): List<RecordedRequest> = recorded.toList()
    fun orders(): List<OrderInfo> = store.all()
    fun order(orderId: String): OrderInfo? = store.info(orderId)
    fun tcAcceptances(): List<TcAcceptance> = acceptances.toList()

    /** Forget orders, acceptances, recorded requests, pending failures, clock offset and requirePayment. */
    fun reset() {
        store.reset(); store.requirePayment = false
        recorded.clear(); acceptances.clear(); clockOffset = Duration.ZERO
        synchronized(failures) { failures.clear() }
    }

    // ---- HTTP ----

    private fun now(): LocalDateTime = LocalDateTime.now(ZoneOffset.UTC).plus(clockOffset).truncatedTo(ChronoUnit.SECONDS)

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val headers = ex.requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") }
            val rawPath = ex.requestURI.rawPath
            recorded += RecordedRequest(ex.requestMethod, rawPath, ex.requestURI.rawQuery, headers, body)
            val lang = headers["accept-language"].orEmpty().substringBefore(',').substringBefore(';')
                .substringBefore('-').substringBefore('_').trim().lowercase().takeIf { it in LANGS } ?: "en"
            val injected = injectedFailure(rawPath)
            val (status, envelope) = if (injected != null) {
                injected.first to envelope(false, injected.second ?: catalogue.msg("serverError", lang), null, null)
            } else try {
                val key = headers["x-api-key"]?.trim().orEmpty()
                if (key.isEmpty() || (apiKeys.isNotEmpty() && key !in apiKeys)) throw ApiException(401, "unauthorized")
                if (key in forbiddenKeys) throw ApiException(403, "forbidden")
                val segments = rawPath.removePrefix(PREFIX.dropLast(1)).takeIf { rawPath.startsWith(PREFIX) }
                    ?.split('/')?.filter { it.isNotEmpty() }?.map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
                    ?: throw ApiException(404, "noRoute", ex.requestMethod, rawPath)
                val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
                }
                val ok = route(Req(ex.requestMethod, segments, query, headers, body, lang))
                200 to envelope(true, ok.message, ok.data, ok.meta)
            } catch (e: ApiException) {
                e.status to envelope(false, catalogue.msg(e.key, lang, e.args.toList()), null, null)
            } catch (e: Exception) {
                500 to envelope(false, catalogue.msg("serverError", lang) + ": " + e, null, null)
            }
            val bytes = GSON_OUT.toJson(envelope).toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            System.err.println("esim-stub: ${ex.requestMethod} ${ex.requestURI}: $e")
        } finally {
            ex.close()
        }
    }

    private fun injectedFailure(path: String): Pair<Int, String?>? = synchronized(failures) {
        val f = failures.firstOrNull { it.pathContains == null || path.contains(it.pathContains) } ?: return null
        if (--f.times <= 0) failures.remove(f)
        f.status to f.message
    }

    private fun envelope(success: Boolean, message: String?, data: Any?, meta: Any?) =
        linkedMapOf("success" to success, "message" to message, "data" to data, "meta" to meta)

    private fun route(r: Req): Ok {
        val p = r.segments
        val get = r.method == "GET"
        val post = r.method == "POST"
        return when {
            get && p == listOf("e-sim", "regions") -> catalogue.regionsPayload(r)
            get && p == listOf("e-sim", "countries") -> catalogue.countriesPayload(r)
            post && p == listOf("e-sim", "products") -> {
                val body = r.json(ProductsRequest::class.java)
                catalogue.productsPayload(r, body, body.oldOrderId?.takeIf { it.isNotBlank() }?.let { store.topUpCoverage(it) })
            }
            post && p == listOf("e-sim", "filters") -> catalogue.filtersPayload(r.json(FiltersRequest::class.java))
            get && p.size == 3 && p[0] == "e-sim" && p[2] == "orders" -> store.list(r, p[1])
            get && p.size == 3 && p[0] == "e-sim" && p[2] == "order" -> store.detail(r, p[1])
            get && p == listOf("merchant", "tc") -> catalogue.termsPayload(r)
            post && p.size == 4 && p[0] == "merchant" && p[1] == "tc" && p[3] == "accept" -> acceptTerms(r, p[2])
            get && p == listOf("merchant", "faq") -> catalogue.faqPayload(r)
            post && p == listOf("order") -> store.create(r)
            post && p == listOf("order", "confirm") -> store.confirm(r)
            else -> throw ApiException(404, "noRoute", r.method, PREFIX + p.joinToString("/"))
        }
    }

    /** Idempotent: one record per (terms id, user, session). */
    private fun acceptTerms(r: Req, tcIdText: String): Ok {
        val tcId = tcIdText.toIntOrNull() ?: throw ApiException(400, "invalid", "tcId", tcIdText)
        if (tcId != catalogue.terms.id) throw ApiException(404, "unknownTc", tcId)
        val user = r.header("X-User-Id")
        val session = r.header("X-Session-Id")
        synchronized(acceptances) {
            if (acceptances.none { it.tcId == tcId && it.userId == user && it.sessionId == session })
                acceptances += TcAcceptance(tcId, user, session, r.header("X-API-Key").orEmpty(), now().format(DATE))
        }
        return Ok(null, message = catalogue.msg("tcAccepted", r.lang))
    }

    companion object {
        const val PREFIX = "/ms-main/api/v1/"
        private val LANGS = setOf("az", "en", "ru")

        /** Runs the stand-in alone: `EsimStubServer [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = EsimStubServer().start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("eSIM stub backend listening on ${server.baseUrl} (API under ${server.baseUrl}${PREFIX.drop(1)})")
            Thread.currentThread().join()
        }
    }
}
