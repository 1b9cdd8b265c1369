/*
 * Exercises the catalogue, order and profile repositories end to end against a local stub server,
 * through the Retrofit instance that ModuleLoader exposes after TestHost.initialize. Each
 * repository is created lazily, so it is built on its first use inside a test, after setUp has
 * assigned retrofit; touching one from a field initializer would read the lateinit before it is
 * set. The stub is started per test instance and stopped in tearDown after the host.
 * AppSettings.language is process-wide and one test changes it, so setUp puts it back to "en"
 * before every test.
 */
package app.esim

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalrorex.sdk.esim.api.EsimErrorCode
import com.dalrorex.sdk.stubs.EsimStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import testutil.TestHost

@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    private val stub = EsimStubServer().start()
    private lateinit var retrofit: Retrofit
    private val catalogue by lazy { EsimRepository(ApiRepository(retrofit.create(EsimApi::class.java))) }
    private val orders by lazy { OrderRepositoryImpl(ApiRequestHandler(retrofit.create(OrderApi::class.java))) }
    private val profiles by lazy { ProfileRepositoryImpl(ApiClient(retrofit.create(EsimApi::class.java))) }

    @Before
    fun setUp() {
        TestHost.initialize(stub)
        retrofit = ModuleLoader.getDependencies()!!.retrofit
        AppSettings.language = "en"
    }

    @After
    fun tearDown() {
        TestHost.stop()
        stub.stop()
    }

    /**
     * Unwraps a failed Result into its EsimFailure. A success leaves exceptionOrNull null and
     * makes the cast throw, as does a failure of any other exception type, so each use also checks
     * the failure type.
     */
    private fun <T> Result<T>.error(): EsimFailure = (exceptionOrNull() as EsimApiException).error

    @Test
    fun regionsAndCountriesFollowTheLanguage() = runBlocking {
        assertTrue(catalogue.getRegions().getOrThrow().any { it.code == "EU" })
        val english = catalogue.getCountries().getOrThrow().first { it.code == "DE" }.name
        // Changing the setting without rebuilding the repository must change the names it returns,
        // so the language is read per request rather than fixed when the client was built.
        AppSettings.language = "ru"
        val russian = catalogue.getCountries().getOrThrow().first { it.code == "DE" }.name
        assertTrue(english != russian)
    }

    @Test
    fun productsPageAndFilterForADestination() = runBlocking {
        val first = catalogue.getProducts(EsimSearchRequest(regionCode = "EU")).getOrThrow()
        // The EU search comes back 10 at a time: the stub holds 12, split as 10 then 2. The second
        // page is asked for by passing nextId as lastId and reports hasNext false.
        assertEquals(10, first.products.size)
        assertTrue(first.hasNext)
        val second = catalogue.getProducts(EsimSearchRequest(regionCode = "EU", lastId = first.nextId)).getOrThrow()
        assertEquals(2, second.products.size)
        assertFalse(second.hasNext)
        val filters = catalogue.getFilters(null, "DE").getOrThrow()
        // sorted().distinct() keeps the check independent of the order of the validities and of
        // any repeats among them.
        assertEquals(listOf(7, 30), filters.validities.sorted().distinct())
        val month = catalogue.getProducts(EsimSearchRequest(countryCode = "DE", validities = listOf(30))).getOrThrow()
        assertEquals(setOf(30), month.products.map { it.validityDays }.toSet())
        // Filtering DE by validity 30 keeps only 30-day products, and the stub has two of them.
        assertEquals(2, month.products.size)
    }

    @Test
    fun termsAcceptAndFaq() = runBlocking {
        val terms = catalogue.getMerchantTc().getOrThrow()
        assertTrue(terms.tc.isNotEmpty())
        assertTrue(catalogue.acceptTc(terms.id).isSuccess)
        // The stub records exactly one acceptance, and an id 100 above the real one must fail
        // instead of being recorded.
        assertEquals(1, stub.tcAcceptances().size)
        assertTrue(catalogue.acceptTc(terms.id + 100).isFailure)
        assertTrue(catalogue.getMerchantFaq().getOrThrow().all { it.questions.isNotEmpty() })
    }

    @Test
    fun orderConfirmListAndDetail() = runBlocking {
        // Two orders for the same user are created in this order. Profiles are listed newest
        // first, so with a page size of 1 the second order fills page one and the first fills page
        // two.
        val ids = listOf("prd-tr-1gb-7d", "prd-az-3gb-15d").map {
            orders.createEsimOrder("E_SIM", "user-7", "session-7", it, "MAIN", null).getOrThrow()
        }
        // Fetching each order once returns it with eSIM details that carry a non-blank ICCID.
        val confirmed = ids.map { orders.fetchOrder(it).getOrThrow() }
        assertTrue(confirmed.all { it.esimDetails?.iccid?.isNotBlank() == true })
        val page1 = profiles.fetchProfiles("user-7", null, 1).getOrThrow()
        assertTrue(page1.hasNext)
        assertEquals(ids[1], page1.items.single().id)
        val page2 = profiles.fetchProfiles("user-7", page1.nextId, 1).getOrThrow()
        assertEquals(ids[0], page2.items.single().id)
        // Activation data must match the fetched order's ICCID, and its activation string must
        // begin with the LPA:1$ prefix.
        val detail = profiles.fetchActivationData("user-7", ids[0]).getOrThrow()
        assertEquals(confirmed[0].esimDetails!!.iccid, detail.iccid)
        assertTrue(detail.localProfileAssistant!!.startsWith("LPA:1$"))
        // A different user cannot read this order's activation data.
        assertTrue(profiles.fetchActivationData("user-8", ids[0]).isFailure)
    }

    @Test
    fun failuresMapToTheirErrorCodes() = runBlocking {
        val context = TestHost.context
        // An order id the stub does not know maps to NOT_FOUND.
        assertEquals(EsimErrorCode.NOT_FOUND, EsimErrorMapper.toEsimError(orders.fetchOrder("missing").error(), context).code)
        // The stub answers the next request whose path contains "regions" with 401, which the
        // mapper turns into UNAUTHORIZED.
        stub.failNext(401, pathContains = "regions")
        assertEquals(EsimErrorCode.UNAUTHORIZED, EsimErrorMapper.toEsimError(catalogue.getRegions().error(), context).code)
        // With the stub stopped, the request cannot connect, and that failure maps to
        // NETWORK_ERROR.
        stub.stop()
        val offline = catalogue.getMerchantFaq().error()
        assertEquals(EsimErrorCode.NETWORK_ERROR, EsimErrorMapper.toEsimError(offline, context).code)
    }
}
