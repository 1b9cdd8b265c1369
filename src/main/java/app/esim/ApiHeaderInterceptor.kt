/*
 * Adds API key, session, user, SDK, platform, content-type and language headers to every outgoing
 * request, then reports each response's status code to an optional global callback. For a non-2xx
 * response it passes the body's "message" field, or "HTTP <code>" if there is none.
 */
package app.esim

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.Response

class ApiHeaderInterceptor(val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-API-Key", apiKey)
            .header("X-Session-Id", AppSettings.sessionId)
            .header("X-User-Id", AppSettings.hostUserId ?: "")
            .header("X-SDK-Version", "1.0.20-test")
            .header("X-Platform", "Android")
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("Accept-Language", AppSettings.language)
            .build()
        val response = chain.proceed(request)
        // The callback is read once into a local, so clearing the field mid-call cannot cause a
        // null invocation.
        apiResponseCallback?.let { callback ->
            val code = response.code
            val message = if (!response.isSuccessful) {
                try {
                    // peekBody reads up to 4096 bytes without consuming the body, so callers can
                    // still read the full response.
                    val body = response.peekBody(4096).string()
                    val json = Gson().fromJson(body, JsonObject::class.java)
                    json?.get("message")?.asString ?: "HTTP $code"
                } catch (_: Exception) { "HTTP $code" }
            } else null
            // Callback errors are swallowed so a faulty listener never fails the network call.
            try { callback(code, message) } catch (_: Exception) {}
        }
        return response
    }

    companion object {
        @JvmField
        @Volatile
        var apiResponseCallback: ((statusCode: Int, message: String?) -> Unit)? = null
    }
}
