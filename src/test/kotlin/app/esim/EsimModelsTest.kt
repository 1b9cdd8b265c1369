/*
 * Runs the eSIM view models end to end under Robolectric against a local stub server, building
 * each one through a factory from EsimModule and the test activity's ViewModelProvider. Tests send
 * intents or call view model methods, then use await to wait until a predicate on the state holds
 * and check the value it returns. They also check the requests, orders and acceptances the stub
 * recorded. One-off events are gathered by collectors on an Unconfined scope that is cancelled
 * after each test. Error tests arm stub.failNext before the call that should fail.
 */
package app.esim

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalrorex.sdk.esim.internal.EsimModule
import com.dalrorex.sdk.esim.internal.util.EsimPreferences
import com.dalrorex.sdk.stubs.EsimStubServer
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testutil.TestHost
import testutil.TestHost.await

@RunWith(AndroidJUnit4::class)
class EsimModelsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test method, so each test starts its own stub server
     * with no orders or acceptances from earlier tests.
     */
    private val stub = EsimStubServer().start()
    /**
     * The activity is built only when model() first needs it, and it acts as the
     * ViewModelStoreOwner for every view model in the test.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    /**
     * Unconfined runs the collector in the caller until it first suspends, so collection is under
     * way as soon as launch returns and before any intent is sent.
     */
    private val collectors = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() = TestHost.start(stub)

    @After
    fun tearDown() {
        // The collectors are cancelled first, so none of them keeps running while the host and the
        // stub shut down.
        collectors.cancel()
        TestHost.stop()
        stub.stop()
    }

    /**
     * ViewModelProvider keys its entries by class. A second call for the same type on this
     * activity returns the cached instance and does not build a new one.
     */
    private inline fun <reified T : ViewModel> model(factory: ViewModelProvider.Factory): T =
        ViewModelProvider(activity, factory)[T::class.java]

    /**
     * The returned list grows as events arrive, so tests read it through await instead of checking
     * it at once.
     */
    private fun <E : Any> eventsOf(model: BaseViewModel<*, E>): List<E> =
        mutableListOf<E>().also { list -> collectors.launch { model.events.collect { list += it } } }

    /**
     * Matches on the path suffix only. For example, requests("merchant/tc") counts every terms
     * request whatever its query.
     */
    private fun requests(path: String) = stub.requests().filter { it.path.endsWith(path) }

    @Test
    fun welcomeLoadsTermsAndAcceptingEnablesContinue() {
        val welcome = model<WelcomeViewModel>(EsimModule.createWelcomeViewModelFactory(context))
        welcome.handleIntent(WelcomeIntent.RefreshIntent)
        // The first refresh sets isLoadingTc before it launches, so this second call returns
        // early. That is why exactly one merchant/tc request is expected.
        welcome.handleIntent(WelcomeIntent.RefreshIntent)
        val loaded = await({ welcome.state.value }) { it.showTcSheet }
        assertEquals(3, loaded.tcData!!.id)
        assertEquals(1, requests("merchant/tc").size)
        // The terms are loaded but not yet accepted, so continuing is still blocked.
        assertTrue(!loaded.canContinue)

        // The acceptance uses the id 3 read from tcData. The test expects the stub to record that
        // id and the preference to be set.
        welcome.handleIntent(WelcomeIntent.ApproveIntent)
        await({ welcome.state.value }) { it.canContinue }
        assertEquals(listOf(3), stub.tcAcceptances().map { it.tcId })
        assertTrue(EsimPreferences.isTcAccepted(context))
    }

    @Test
    fun welcomeShowsTheHttpError() {
        stub.failNext(404, pathContains = "merchant/tc")
        val welcome = model<WelcomeViewModel>(EsimModule.createWelcomeViewModelFactory(context))
        welcome.handleIntent(WelcomeIntent.RefreshIntent)
        val failed = await({ welcome.state.value }) { it.error != null }
        // A failed load sets error and leaves the sheet closed.
        assertTrue(!failed.showTcSheet)
    }

    @Test
    fun searchLoadsCatalogueFaqAndPlansWithFiltersAndPages() {
        val search = model<SearchViewModel>(EsimModule.createSearchViewModelFactory())
        search.handleIntent(LoadRegions.INSTANCE)
        search.handleIntent(LoadCountries.INSTANCE)
        search.handleIntent(LoadFaq.INSTANCE)
        // The three loads run together, so the test waits for all three results in any order.
        val catalogue = await({ search.state.value }) {
            it.regionsState is RegionsSuccess && it.countriesState is SuccessCountries && it.faqCategories != null
        }
        assertEquals(5, (catalogue.regionsState as RegionsSuccess).regions.size)
        val countries = (catalogue.countriesState as SuccessCountries).countries
        assertEquals(12, countries.size)
        assertEquals(2, catalogue.faqCategories!!.size)

        search.selectCountry(countries.first { it.code == "TR" })
        val plans = await({ search.state.value }) { it.productsState is ProductsSuccess && it.availableFilters is SuccessWithFilters }
        val all = (plans.productsState as ProductsSuccess).products
        // The test expects the first data limit to keep some plans but not all, so the filtered
        // list must be non-empty and shorter.
        val limit = (plans.availableFilters as SuccessWithFilters).filters.dataLimits.first()
        search.handleIntent(ApplyFilters("asc", setOf(limit), emptySet()))
        val filtered = await({ search.state.value }) { it.selectedDataLimits.isNotEmpty() && it.productsState is ProductsSuccess }
        val narrowed = (filtered.productsState as ProductsSuccess).products
        assertTrue(narrowed.isNotEmpty() && narrowed.size < all.size)

        // The stub's Europe catalogue holds 12 plans and the view model loads them in pages of 10.
        // The first page has 10 with more to come, and LoadMoreProducts adds the last 2, giving 12
        // and no further pages.
        search.selectRegion(Region("EU", "Europe", "EU"))
        val firstPage = await({ search.state.value }) { (it.productsState as? ProductsSuccess)?.products?.size == 10 }
        assertTrue(firstPage.hasMorePages)
        search.handleIntent(LoadMoreProducts.INSTANCE)
        val both = await({ search.state.value }) { (it.productsState as? ProductsSuccess)?.products?.size == 12 }
        assertTrue(!both.hasMorePages)
    }

    @Test
    fun searchShowsTheHttpError() {
        stub.failNext(404, pathContains = "e-sim/products")
        val search = model<SearchViewModel>(EsimModule.createSearchViewModelFactory())
        search.selectRegion(Region("EU", "Europe", "EU"))
        await({ search.state.value }) { it.productsState is ProductListError }
    }

    private fun planId(countryCode: String): String = runBlocking {
        // getOrThrow turns a failed lookup into an exception, so the test fails at this point.
        EsimModule.getEsimRepository().getProducts(EsimSearchRequest(countryCode = countryCode)).getOrThrow().products.first().id
    }

    @Test
    fun orderCreatesTheOrderAndAsksForPayment() {
        val product = runBlocking { EsimModule.getEsimRepository().getProducts(EsimSearchRequest(countryCode = "AZ")) }
            .getOrThrow().products.first()
        val order = model<OrderViewModel>(EsimModule.createOrderViewModelFactory("user-1", "session-1"))
        val events = eventsOf(order)
        order.handleIntent(SelectProduct(product))
        order.handleIntent(SetOrderContext("MAIN", null))
        order.handleIntent(BuyProduct.INSTANCE)
        val created = await({ order.state.value }) { it.createOrderState is Success }
        val orderId = (created.createOrderState as Success).orderId
        // Exactly one order must reach the stub, and it must carry the id shown in the state.
        assertEquals(listOf(orderId), stub.orders().map { it.orderId })
        val payment = await({ events }) { it.isNotEmpty() }.single() as RequestExternalPayment
        assertEquals(orderId, payment.paymentRequest.orderId)
        assertEquals(product.id, payment.paymentRequest.productId)
        // The payment amount is compared with a zero delta, so it must equal the product price
        // exactly.
        assertEquals(product.price.toDouble(), payment.paymentRequest.amount, 0.0)
    }

    @Test
    fun orderShowsTheHttpError() {
        val product = runBlocking { EsimModule.getEsimRepository().getProducts(EsimSearchRequest(countryCode = "AZ")) }
            .getOrThrow().products.first()
        stub.failNext(500, pathContains = "api/v1/order")
        val order = model<OrderViewModel>(EsimModule.createOrderViewModelFactory("user-1", "session-1"))
        val events = eventsOf(order)
        order.handleIntent(SelectProduct(product))
        order.handleIntent(BuyProduct.INSTANCE)
        await({ order.state.value }) { it.createOrderState is CreateOrderError }
        // A failed order gives exactly one event, and that event is ShowErrorEffect.
        assertTrue(await({ events }) { it.isNotEmpty() }.single() is ShowErrorEffect)
    }

    /**
     * Sends raw JSON straight to the stub's ms-main/api/v1 routes, bypassing the SDK. use closes
     * the response after its body is read.
     */
    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(stub.baseUrl + "ms-main/api/v1/" + path).header("X-API-Key", "test-key")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Bought and confirmed orders of [userId], newest last. */
    private fun buyEsims(userId: String, count: Int): List<String> {
        // Every order uses the first AZ plan, looked up once before the loop.
        val productId = planId("AZ")
        return (1..count).map {
            val created = post("order", """{"product":"E_SIM","userId":"$userId","sessionId":"s-1","additionalData":{"productId":"$productId","orderType":"MAIN"}}""")
            val orderId = JsonParser.parseString(created).asJsonObject["data"].asJsonObject["orderId"].asString
            // Each confirmation gets its own idempotency key, k-1 to k-n, so no confirmation is
            // taken as a repeat of an earlier one.
            post("order/confirm", """{"orderId":"$orderId","idempotencyKey":"k-$it"}""")
            orderId
        }
    }

    @Test
    fun myEsimsPagesRefreshesAndOpensADetail() {
        // With 22 orders, the first page is expected to hold 20 and LoadMore the remaining 2, so
        // 20 + 2 = 22.
        val bought = buyEsims("user-1", 22)
        val myEsims = model<MyEsimsViewModel>(EsimModule.createMyEsimsViewModelFactory("user-1"))
        val events = eventsOf(myEsims)
        myEsims.handleIntent(LoadMyEsims)
        val first = await({ myEsims.state.value }) { it.listState is SuccessState }
        assertEquals(20, first.orders.size)
        assertTrue(first.hasNext)

        myEsims.handleIntent(LoadMore.INSTANCE)
        val all = await({ myEsims.state.value }) { it.orders.size == 22 }
        assertEquals(bought.toSet(), all.orders.map { it.id }.toSet())
        assertTrue(!all.hasNext)

        myEsims.handleIntent(LoadMyEsims)
        await({ myEsims.state.value }) { it.listState is SuccessState && it.orders.size == 20 }
        // Only the two first-page loads send no lastId. LoadMore's request carries one, so the
        // count is 2, and a request with no query at all counts as a first-page load.
        assertEquals(2, requests("user-1/orders").count { it.query?.contains("lastId") != true })

        myEsims.handleIntent(SelectOrder(bought.first()))
        val detail = await({ myEsims.state.value }) { it.detailState is SuccessResult }
        assertEquals(bought.first(), detail.selectedOrderId)
        val esim = (detail.detailState as SuccessResult).detail
        assertNotNull(esim.iccid)
        assertNotNull(esim.activationCode)
        // The events list must hold only this navigation, so the earlier list loads must emit no
        // events.
        assertEquals(listOf<MyEsimsEvent>(NavigateToDetail(bought.first())), events)
    }

    @Test
    fun myEsimsShowsTheHttpErrorAndRetryLoads() {
        stub.failNext(404, pathContains = "/orders")
        val myEsims = model<MyEsimsViewModel>(EsimModule.createMyEsimsViewModelFactory("user-1"))
        myEsims.handleIntent(LoadMyEsims)
        await({ myEsims.state.value }) { it.listState is MyEsimsListError }
        myEsims.handleIntent(RetryEvent.INSTANCE)
        // This test's stub has no orders for user-1, so once the failure is used up the retry ends
        // in EmptyState.
        await({ myEsims.state.value }) { it.listState is EmptyState }
    }
}
