/*
 * Sends each request up to four times, retrying on IOExceptions and 5xx responses with exponential
 * back-off and jitter. POSTs whose path contains /order, /top-up or /refund are sent only once.
 */
package app.esim

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    private val nonRetryablePaths = listOf("/order", "/top-up", "/refund")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Non-idempotent POST endpoints are sent once, without retries
        val skipRetry = request.method == "POST" && nonRetryablePaths.any { request.url.encodedPath.contains(it) }
        if (skipRetry) return chain.proceed(request)

        var lastException: IOException? = null

        repeat(4) { attempt ->
            if (attempt > 0) {
                // The base delay doubles from 1000 ms to 2000 ms and then 4000 ms, with ±25%
                // jitter. For example, attempt 2 waits between 1500 and 2500 ms.
                val delay = (1000L * (1 shl (attempt - 1))) + ((Math.random() * 2 - 1) * (1000L * (1 shl (attempt - 1)) * 0.25)).toLong()
                SdkLogger.warn("Retry #$attempt after ${delay}ms — ${request.method} ${request.url.encodedPath}")
                Thread.sleep(delay)
            }

            try {
                val response = chain.proceed(request)
                if (response.isSuccessful) return response
                // Non-2xx responses below 500 return immediately, and on the last attempt a 5xx is
                // returned rather than retried.
                if (response.code < 500 || attempt == 3) return response
                // Server error, retry
                response.close()
            } catch (e: IOException) {
                lastException = e
                if (attempt == 3) throw e
            }
        }

        throw lastException ?: IOException("Retry exhausted")
    }
}
