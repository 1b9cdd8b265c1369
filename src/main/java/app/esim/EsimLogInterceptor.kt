/*
 * Times each HTTP call and logs one INFO line with an endpoint alias, method, OK or FAIL, status
 * code and elapsed milliseconds. The alias comes from the first pattern in an ordered list that
 * matches the request path. Order matters: a path ending in /order/confirm would also match the
 * /order/[^/]+ pattern and is logged as cnfr only because that pattern comes first.
 */
package app.esim

import com.dalrorex.sdk.core.config.SdkLogLevel
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.text.Regex

class EsimLogInterceptor: Interceptor {

    // Maps request paths to short aliases used in the log line.
    val endpointPatterns = listOf(
        Regex(".*/e-sim/products/[^/]+$") to "prdt",
        Regex(".*/e-sim/products$") to "prds",
        Regex(".*/e-sim/regions$") to "rgns",
        Regex(".*/e-sim/countries$") to "cntry",
        Regex(".*/e-sim/top-up$") to "topup",
        Regex(".*/e-sim/orders/[^/]+/refund$") to "rfnd",
        Regex(".*/e-sim/[^/]+/orders$") to "msms",
        Regex(".*/e-sim/[^/]+/order$") to "msmdt",
        Regex(".*/merchant/tc/[^/]+/accept$") to "tcacc",
        Regex(".*/merchant/tc$") to "tc",
        Regex(".*/merchant/faq$") to "fq",
        Regex(".*/order/confirm$") to "cnfr",
        Regex(".*/order/[^/]+$") to "rdr",
        Regex(".*/order$") to "crdr",
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        // With logging off, the request passes through with no timing or matching.
        if (SdkLogger.minLevel == SdkLogLevel.NONE) return chain.proceed(chain.request())

        val request = chain.request()
        // The timing spans the whole downstream chain; if proceed throws, nothing is logged.
        val start = System.currentTimeMillis()

        val response = chain.proceed(request)

        val elapsed = System.currentTimeMillis() - start

        val path = request.url.encodedPath
        // matches requires the whole encoded path to fit the pattern; a path that fits none is
        // logged as unknown.
        val alias = endpointPatterns.firstOrNull { (pattern, _) -> pattern.matches(path) }?.second
            ?: "unknown"

        // Logs only when the minimum level's priority is at or below INFO's.
        if (SdkLogger.minLevel.priority <= SdkLogLevel.INFO.priority) {
            // isSuccessful covers codes 200–299, so redirects such as 304 are logged as FAIL.
            val status = if (response.isSuccessful) "OK" else "FAIL"
            val method = request.method
            SdkLogger.write(SdkLogLevel.INFO, "API $alias $method $status ${response.code} (${elapsed}ms)")
        }
        return response
    }
}
