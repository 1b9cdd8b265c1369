/*
 * Drives the public launchers, and the eSIM screens they open, against the stub server under
 * Robolectric. Each launcher either reports an error through the callbacks or starts an activity
 * on the host; opened() launches that activity in an ActivityScenario, which the test closes with
 * use. Every callback appends to outcomes in call order, so a test reads either the exact sequence
 * or, through outcome, the first entry of a given type once it arrives. Orders are created through
 * the order repository before launching, and the stub's records of orders, usage and terms
 * acceptances back the assertions.
 */
package com.dalrorex.sdk.esim

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.esim.ApiRequestHandler
import app.esim.AppSettings
import app.esim.ModuleLoader
import app.esim.OrderApi
import app.esim.OrderRepositoryImpl
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import com.dalrorex.sdk.esim.api.EsimPaymentRequest
import com.dalrorex.sdk.esim.internal.EsimActivity
import com.dalrorex.sdk.esim.internal.util.EsimPreferences
import com.dalrorex.sdk.stubs.EsimStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testutil.TestHost

@RunWith(AndroidJUnit4::class)
class Gate2EsimScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val stub = EsimStubServer().start()
    /**
     * A fully set-up host activity, whose shadow records the intents that the launchers start.
     */
    private val host: Activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val outcomes = mutableListOf<Any>()
    private val callbacks = EsimCallbacks(
        onComplete = { outcomes += "complete" },
        onCancel = { outcomes += "cancel" },
        onFail = { outcomes += it },
        onProcessPayment = { outcomes += it },
    )

    @After
    fun tearDown() {
        TestHost.stop()
        stub.stop()
    }

    /** Opens the activity the launcher asked for, as Android would. */
    private fun opened(): ActivityScenario<EsimActivity> =
        ActivityScenario.launch(shadowOf(host).nextStartedActivity ?: error("no activity started"))

    /**
     * Waits up to 15 seconds for any node whose text contains the string, since screens fill in
     * only after their calls to the stub return.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Taps the first node that contains the text, so a fragment such as an order id prefix is
     * enough.
     */
    private fun click(text: String) = tap(compose.onAllNodesWithText(text, substring = true)[0])

    private fun tap(node: SemanticsNodeInteraction) {
        // performScrollTo throws when the node has no scrollable ancestor; ignoring that failure
        // lets one helper tap both scrolled and fixed nodes.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /**
     * Waits until a callback has delivered a T and returns the first one; if await gives back
     * null, the !! fails the test.
     */
    private inline fun <reified T> outcome(): T = TestHost.await({ outcomes.filterIsInstance<T>().firstOrNull() }) { it != null }!!

    /**
     * Creates an order for the user and fetches it once, which the repository test shows returns
     * it with eSIM details. Passing oldOrderId makes it an ADDON of that order instead of a MAIN
     * one. hostUserId is set first so the order's requests carry that user.
     */
    private fun confirmedOrder(userId: String, productId: String, oldOrderId: String? = null): String = runBlocking {
        AppSettings.hostUserId = userId
        val orders = OrderRepositoryImpl(ApiRequestHandler(ModuleLoader.getDependencies()!!.retrofit.create(OrderApi::class.java)))
        val id = orders.createEsimOrder("E_SIM", userId, "s-1", productId, if (oldOrderId == null) "MAIN" else "ADDON", oldOrderId).getOrThrow()
        orders.fetchOrder(id).getOrThrow()
        id
    }

    @Test
    fun launchersRejectBadArgumentsWithoutOpeningAScreen() {
        // Before TestHost.start, the launcher fails at once: the error is already in outcomes when
        // the call returns, and no screen opens.
        Gate2Esim.start(host, "s-1", callbacks)
        assertEquals(EsimErrorCode.SDK_NOT_INITIALIZED, (outcomes.removeAt(0) as EsimError).code)
        assertFalse(Gate2Esim.isAvailable())
        TestHost.start(stub)
        // Each bad argument below is reported synchronously and in call order: a blank session id,
        // an empty user id, three malformed order ids (empty, 101 characters, containing a slash),
        // then an empty session id on resume.
        Gate2Esim.start(host, " ", callbacks)
        Gate2Esim.showMyEsims(host, "s-1", callbacks, userId = "")
        listOf("", "x".repeat(101), "ord/42").forEach { Gate2Esim.resumeAfterPayment(host, it, "s-1", callbacks) }
        Gate2Esim.resumeAfterPayment(host, "ord-42", "", callbacks)
        assertEquals(
            listOf(EsimErrorCode.INVALID_SESSION_ID, EsimErrorCode.INVALID_USER_ID) + List(3) { EsimErrorCode.INVALID_ORDER_ID } + EsimErrorCode.INVALID_SESSION_ID,
            outcomes.map { (it as EsimError).code },
        )
        // None of the rejected calls started an activity, and the failures did not make the SDK
        // unavailable.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(Gate2Esim.isAvailable())
    }

    @Test
    fun purchaseFlowHandsTheCreatedOrderToTheHost() {
        TestHost.start(stub)
        Gate2Esim.start(host, "s-1", callbacks, userId = "user-1")
        opened().use {
            // Tapping this text opens the terms sheet with its Accept button.
            click("I have read")
            waitFor("Accept")
            // Closing the sheet unticks nothing: ticking again loads the terms again.
            tap(compose.onNodeWithContentDescription("Close"))
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Accept").fetchSemanticsNodes().isEmpty() }
            click("I have read")
            waitFor("Accept")
            compose.onAllNodesWithText("Accept")[0].performClick()
            waitFor("Azerbaijan")
            // The stub records only the acceptance from the second sheet; closing the first sheet
            // sent nothing.
            assertEquals(1, stub.tcAcceptances().size)
            click("Azerbaijan")
            waitFor("Demo Connect")
            click("Demo Connect")
            waitFor("Buy")
            compose.onNodeWithText("Buy").performClick()
            // Buy ends the flow by handing the host an EsimPaymentRequest for the one order the
            // stub now holds.
            val request = outcome<EsimPaymentRequest>()
            assertEquals(stub.orders().single().orderId, request.orderId)
            // The host's payment done, the deprecated notice resumes the pending payment once.
            Gate2TravelSdk.notifyPaymentResult(request.orderId)
            // A second notice finds nothing pending and throws.
            assertThrows(IllegalStateException::class.java) { Gate2TravelSdk.notifyPaymentResult(request.orderId) }
        }
    }

    @Test
    fun resumeShowsTheEsimAndCopiesItsCode() {
        TestHost.start(stub)
        AppSettings.hostUserId = "user-1"
        val orderId = runBlocking {
            // This order is created but not fetched here, so the resume screen has to load it and
            // show its eSIM itself.
            OrderRepositoryImpl(ApiRequestHandler(ModuleLoader.getDependencies()!!.retrofit.create(OrderApi::class.java)))
                .createEsimOrder("E_SIM", "user-1", "s-1", "prd-tr-1gb-7d", "MAIN", null).getOrThrow()
        }
        Gate2Esim.resumeAfterPayment(host, orderId, "s-1", callbacks)
        opened().use {
            waitFor("ready to activate")
            val esim = stub.order(orderId)!!
            // The stub's record of the order supplies the ICCID that the screen must show.
            waitFor(esim.iccid!!)
            // The first Copy action must put non-blank text on the system clipboard.
            tap(compose.onAllNodesWithContentDescription("Copy", useUnmergedTree = true)[0])
            val clip = (TestHost.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            assertTrue(clip.getItemAt(0).text.isNotBlank())
            tap(compose.onNodeWithContentDescription("Close"))
            // Closing the details reports completion, not cancellation.
            assertEquals("complete", outcome<String>())
        }
    }

    @Test
    fun resumeOfAnUnknownOrderShowsTheFailureWithoutRetry() {
        TestHost.start(stub)
        // An order id the stub does not know.
        Gate2Esim.resumeAfterPayment(host, "ord-unknown", "s-1", callbacks)
        opened().use {
            waitFor(TestHost.context.getString(com.dalrorex.sdk.esim.R.string.esim_resume_order_failed))
            it.recreate() // a rotation: the recreated screen still reports to the host
            waitFor(TestHost.context.getString(com.dalrorex.sdk.esim.R.string.esim_resume_order_failed))
            // The failure screen offers no Start over action.
            assertTrue(compose.onAllNodesWithText("Start over").fetchSemanticsNodes().isEmpty())
            click("Close")
            // Closing the failure reports a cancel rather than an error.
            assertEquals("cancel", outcome<String>())
        }
    }

    @Test
    fun myEsimsListsAndOpensDetails() {
        TestHost.start(stub)
        val orderId = confirmedOrder("user-1", "prd-tr-1gb-7d")
        // A second order for the same user, with usage of 100_000 recorded by the stub, which the
        // list then labels as finished.
        val spent = confirmedOrder("user-1", "prd-tr-1gb-7d").also { stub.recordUsage(it, 100_000) }
        Gate2Esim.showMyEsims(host, "s-1", callbacks, userId = "user-1")
        opened().use {
            // List entries are identified by the first eight characters of the order id in upper
            // case.
            waitFor(spent.take(8).uppercase())
            // The active eSIM shows its data usage; the spent one is labelled finished, not active.
            assertEquals(2, compose.onAllNodesWithText("Internet").fetchSemanticsNodes().size)
            assertEquals(1, compose.onAllNodesWithText("Finished").fetchSemanticsNodes().size)
            assertEquals(1, compose.onAllNodesWithText("Active").fetchSemanticsNodes().size)
            waitFor(orderId.take(8).uppercase())
            // Opening an entry shows its details, recognised here by the ICCID.
            click(orderId.take(8).uppercase())
            waitFor(stub.order(orderId)!!.iccid!!)
        }
    }

    @Test
    fun topUpFromTheFlowsEsimDetailsOrdersAnAddon() {
        TestHost.start(stub)
        val orderId = confirmedOrder("user-1", "prd-tr-1gb-7d")
        // Marking the terms as accepted in preferences lets the purchase flow skip the terms step.
        EsimPreferences.setTcAccepted(TestHost.context)
        Gate2Esim.start(host, "s-1", callbacks, userId = "user-1")
        opened().use {
            // For a user who already has an eSIM, the flow opens on that eSIM's entry, the only
            // one here.
            waitFor(orderId.take(8).uppercase())
            assertEquals(1, compose.onAllNodesWithText("Internet").fetchSemanticsNodes().size)
            click(orderId.take(8).uppercase())
            waitFor(stub.order(orderId)!!.iccid!!)
            // Top up from the details starts a plan choice for the same eSIM.
            click("Top up")
            waitFor("Demo Connect")
            click("Demo Connect")
            waitFor("Buy")
            compose.onNodeWithText("Buy").performClick()
            val request = outcome<EsimPaymentRequest>()
            // The request is marked as a top-up for the original eSIM's ICCID, and the stub's new
            // order points back to the original through oldOrderId.
            assertTrue(request.isTopUp)
            assertEquals(stub.order(orderId)!!.iccid, request.iccid)
            assertEquals(orderId, stub.order(request.orderId)!!.oldOrderId)
        }
    }

    @Test
    fun aUserWithoutEsimsSeesTheEmptyState() {
        TestHost.start(stub)
        // A user id with no orders in the stub.
        Gate2Esim.showMyEsims(host, "s-1", callbacks, userId = "nobody")
        opened().use { waitFor(TestHost.context.getString(com.dalrorex.sdk.esim.R.string.esim_my_esims_empty)) }
    }
}
