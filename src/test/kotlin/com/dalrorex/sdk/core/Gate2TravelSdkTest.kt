/*
 * Checks the SDK singleton's lifecycle, the headers and log lines its HTTP client produces, its
 * retry policy, and the pending-payment handshake behind notifyPaymentResult. Each test starts its
 * own stub, and all but the config test initialize through TestHost. The first test asserts that
 * isInitialized is false on entry, which holds only if the previous test's tearDown has shut the
 * SDK down. Requests use the Retrofit instance that ModuleLoader exposes, so esimApi is called
 * only after initialization.
 */
package com.dalrorex.sdk.core

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.esim.AppSettings
import app.esim.EsimApi
import app.esim.ModuleLoader
import app.esim.OrderApi
import app.esim.CreateOrderRequest
import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.SdkLogEntry
import com.dalrorex.sdk.core.config.SdkLogLevel
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.stubs.EsimStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testutil.TestHost

@RunWith(AndroidJUnit4::class)
class Gate2TravelSdkTest {
    private val stub = EsimStubServer().start()

    @After
    fun tearDown() {
        TestHost.stop()
        stub.stop()
    }

    /**
     * The !! fails at once if no dependencies are registered when this is called.
     */
    private fun esimApi() = ModuleLoader.getDependencies()!!.retrofit.create(EsimApi::class.java)

    @Test
    fun initializeGrantsModulesOnceAndResetClearsThem() {
        assertFalse(Gate2TravelSdk.isInitialized())
        TestHost.initialize(stub)
        val sdk = Gate2TravelSdk.getInstance()
        assertTrue(sdk.hasModuleAccess(ModuleId.ESIM))
        assertEquals(listOf(ModuleId.ESIM), sdk.getAccessibleModules())
        // A second initialize while an instance is live throws IllegalStateException instead of
        // replacing it.
        assertThrows(IllegalStateException::class.java) { TestHost.initialize(stub) }
        // reset revokes module access on the instance already handed out, not only on the
        // singleton, and any later getInstance throws.
        Gate2TravelSdk.reset()
        assertFalse(sdk.hasModuleAccess(ModuleId.ESIM))
        assertThrows(IllegalStateException::class.java) { Gate2TravelSdk.getInstance() }
    }

    @Test
    fun withoutACertificateInitializeFailsAndLeavesTheSdkUninitialized() {
        val config = Gate2SdkConfig.builder().context(TestHost.context).apiKey("test-key").build()
        // A config holding only a context and a key makes initialize throw SecurityException, and
        // the failed attempt must not leave the SDK marked initialized.
        assertThrows(SecurityException::class.java) { Gate2TravelSdk.initialize(config) }
        assertFalse(Gate2TravelSdk.isInitialized())
    }

    @Test
    fun requestsCarryTheHeadersAndAreLoggedAtTheLevel() {
        val logs = mutableListOf<SdkLogEntry>()
        // The log sink may be called from a thread other than the test's, so the list is touched
        // only under its own monitor, both here and when it is read below.
        TestHost.initialize(stub, SdkLogLevel.INFO) { synchronized(logs) { logs += it } }
        AppSettings.sessionId = "session-1"
        AppSettings.hostUserId = "user-1"
        AppSettings.language = "ru"
        val response = runBlocking { esimApi().getRegions() }
        assertTrue(response.isSuccessful)
        // Header names are looked up in lower case, and each value must equal the AppSettings
        // value or config value set above.
        val headers = stub.requests().last().headers
        assertEquals("test-key", headers["x-api-key"])
        assertEquals("session-1", headers["x-session-id"])
        assertEquals("user-1", headers["x-user-id"])
        assertEquals("ru", headers["accept-language"])
        assertEquals(Gate2TravelSdk.getInstance().version, headers["x-sdk-version"])
        val lines = synchronized(logs) { logs.toList() }
        // At INFO, a successful call is logged as an INFO line beginning with the call's name,
        // method and status, and no DEBUG entry passes the level filter.
        assertTrue(lines.any { it.level == SdkLogLevel.INFO && it.message.startsWith("API rgns GET OK 200") })
        assertTrue(lines.none { it.level == SdkLogLevel.DEBUG })
    }

    @Test
    fun retriesServerErrorsButSendsAnOrderOnce() {
        TestHost.initialize(stub)
        // A single 503 on the regions call is retried without the caller noticing: the call
        // succeeds and the stub counts two requests.
        stub.failNext(503, times = 1, pathContains = "regions")
        assertTrue(runBlocking { esimApi().getRegions() }.isSuccessful)
        assertEquals(2, stub.requests().count { it.path.endsWith("/regions") })

        // A 500 on order creation reaches the caller unchanged and the stub counts one request, so
        // the client does not repeat order creation.
        stub.failNext(500, times = 1, pathContains = "/order")
        val orderApi = ModuleLoader.getDependencies()!!.retrofit.create(OrderApi::class.java)
        val response = runBlocking { orderApi.createOrder(CreateOrderRequest(product = "E_SIM", userId = "u", sessionId = "s", additionalData = app.esim.AdditionalData("prd-tr-1gb-7d", "MAIN", null))) }
        assertEquals(500, response.code())
        assertEquals(1, stub.requests().count { it.path.endsWith("/order") })
    }

    @Test
    fun notifyPaymentResultChecksTheOrderIdAndThePendingPayment() {
        TestHost.initialize(stub)
        val sdk = Gate2TravelSdk.getInstance()
        // An id containing a slash is rejected as a bad argument before any state is checked.
        assertThrows(IllegalArgumentException::class.java) { Gate2TravelSdk.notifyPaymentResult("ord/42") }
        // With no payment pending, even a well-formed id is an illegal state.
        assertThrows(IllegalStateException::class.java) { Gate2TravelSdk.notifyPaymentResult("ord-42") }
        val paid = mutableListOf<String>()
        sdk.pendingPaymentResultCallback = { paid += it }
        // A pending payment consists of the callback plus the order id it expects. A different id
        // is refused and leaves the payment pending, which is why the next call can still succeed.
        sdk.expectedPaymentOrderId = "ord-42"
        assertThrows(IllegalStateException::class.java) { Gate2TravelSdk.notifyPaymentResult("ord-43") }
        Gate2TravelSdk.notifyPaymentResult("ord-42")
        assertEquals(listOf("ord-42"), paid)
        // The matching call runs the callback once and clears the pending payment, so repeating it
        // throws.
        assertThrows(IllegalStateException::class.java) { Gate2TravelSdk.notifyPaymentResult("ord-42") }
    }
}
