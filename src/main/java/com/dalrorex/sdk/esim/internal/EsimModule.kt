/*
 * Builds and holds one object graph for the eSIM feature. initialize takes the shared Retrofit
 * from the dependencies, creates two API services, wraps them in three remote data sources, then
 * three repositories, then eleven use cases, each layer built from the one before it. The getters
 * and factory creators hand out parts of that graph to screens. All of them except getDependencies
 * and isInitialized call check first, so they throw IllegalStateException unless initialize has
 * finished and reset has not run since. reset clears the flag and then nulls every reference, so a
 * later initialize rebuilds everything from scratch.
 */
package com.dalrorex.sdk.esim.internal

import android.content.Context

import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.core.module.SdkModule

import app.esim.MyEsimsViewModelFactory
import app.esim.SearchViewModelFactory
import app.esim.ModuleDependencies
import app.esim.OrderViewModelFactory
import app.esim.WelcomeViewModelFactory
import app.esim.OrderApi
import app.esim.GetCountriesUseCase
import app.esim.GetEsimDetailUseCase
import app.esim.ApiRepository
import app.esim.ApiRequestHandler
import app.esim.ProductListLoader
import app.esim.GetMyEsimsUseCase
import app.esim.ApiClient
import app.esim.CreateOrderUseCase
import app.esim.GetOrderUseCase
import app.esim.OrderRepository
import app.esim.RefundOrderUseCase
import app.esim.GetProductDetailUseCase
import app.esim.TopUpUseCase
import app.esim.GetRegionsUseCase
import app.esim.ProfileRepositoryImpl
import app.esim.OrderRepositoryImpl
import app.esim.EsimApi
import app.esim.EsimRepository
import app.esim.ConfirmOrderUseCase
import app.esim.ProductDetailViewModelFactory

internal object EsimModule : SdkModule {

    override val moduleId = ModuleId.ESIM
    override val displayName = "eSIM"

    /**
     * Every accessor reads this flag. It is volatile so a write on one thread is seen by readers
     * on others. initialize sets it last and reset clears it first.
     */
    @Volatile
    private var initialized = false

    /**
     * check throws IllegalStateException with this message when the flag is false. This is why the
     * later !! reads give callers a clear error instead of a NullPointerException.
     */
    private fun checkInitialized() {
        check(initialized) { "EsimModule not initialized. Ensure SDK is initialized first." }
    }

    private var dependencies: ModuleDependencies? = null

    /**
     * Retrofit makes one service per interface. The same EsimApi instance feeds both the catalogue
     * data source and the my-eSIMs client.
     */
    private var apiService: EsimApi? = null
    private var orderApiService: OrderApi? = null

    private var esimRemoteDataSource: ApiRepository? = null
    private var orderRemoteDataSource: ApiRequestHandler? = null
    private var myEsimsRemoteDataSource: ApiClient? = null

    private var esimRepository: EsimRepository? = null
    private var orderRepository: OrderRepository? = null
    private var myEsimsRepository: ProfileRepositoryImpl? = null

    /**
     * Each use case wraps exactly one repository: the first six use esimRepository, the next three
     * orderRepository and the last two myEsimsRepository.
     */
    private var getRegionsUseCase: GetRegionsUseCase? = null
    private var getCountriesUseCase: GetCountriesUseCase? = null
    private var searchProductsUseCase: ProductListLoader? = null
    private var getProductDetailUseCase: GetProductDetailUseCase? = null
    private var topUpUseCase: TopUpUseCase? = null
    private var refundOrderUseCase: RefundOrderUseCase? = null
    private var createOrderUseCase: CreateOrderUseCase? = null
    private var confirmOrderUseCase: ConfirmOrderUseCase? = null
    private var getOrderUseCase: GetOrderUseCase? = null
    private var getMyEsimsUseCase: GetMyEsimsUseCase? = null
    private var getEsimDetailUseCase: GetEsimDetailUseCase? = null

    /**
     * Builds the graph in order because each constructor needs the layer above it already
     * assigned, and the !! reads depend on those earlier assignments in this same call. Calling it
     * again replaces every instance with new ones.
     */
    override fun initialize(dependencies: ModuleDependencies) {
        this.dependencies = dependencies

        apiService = dependencies.retrofit.create(EsimApi::class.java)
        orderApiService = dependencies.retrofit.create(OrderApi::class.java)

        // A local val passes the same ApiRepository instance to EsimRepository without another !!.
        val esimDataSource = ApiRepository(apiService!!)
        esimRemoteDataSource = esimDataSource
        orderRemoteDataSource = ApiRequestHandler(orderApiService!!)
        // ApiClient gets the EsimApi service, not OrderApi.
        myEsimsRemoteDataSource = ApiClient(apiService!!)

        esimRepository = EsimRepository(esimDataSource)
        orderRepository = OrderRepositoryImpl(orderRemoteDataSource!!)
        myEsimsRepository = ProfileRepositoryImpl(myEsimsRemoteDataSource!!)

        getRegionsUseCase = GetRegionsUseCase(esimRepository!!)
        getCountriesUseCase = GetCountriesUseCase(esimRepository!!)
        searchProductsUseCase = ProductListLoader(esimRepository!!)
        getProductDetailUseCase = GetProductDetailUseCase(esimRepository!!)
        topUpUseCase = TopUpUseCase(esimRepository!!)
        refundOrderUseCase = RefundOrderUseCase(esimRepository!!)
        createOrderUseCase = CreateOrderUseCase(orderRepository!!)
        confirmOrderUseCase = ConfirmOrderUseCase(orderRepository!!)
        getOrderUseCase = GetOrderUseCase(orderRepository!!)
        getMyEsimsUseCase = GetMyEsimsUseCase(myEsimsRepository!!)
        getEsimDetailUseCase = GetEsimDetailUseCase(myEsimsRepository!!)

        // Set only after every field is assigned. If retrofit.create or a constructor throws, the
        // module still reports itself as not initialized.
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    /**
     * Clears the flag before nulling the fields, so the accessors fail through check and not on a
     * null !!.
     */
    override fun reset() {
        initialized = false
        dependencies = null
        apiService = null
        orderApiService = null
        esimRemoteDataSource = null
        orderRemoteDataSource = null
        myEsimsRemoteDataSource = null
        esimRepository = null
        orderRepository = null
        myEsimsRepository = null
        getRegionsUseCase = null
        getCountriesUseCase = null
        searchProductsUseCase = null
        getProductDetailUseCase = null
        topUpUseCase = null
        refundOrderUseCase = null
        createOrderUseCase = null
        confirmOrderUseCase = null
        getOrderUseCase = null
        getMyEsimsUseCase = null
        getEsimDetailUseCase = null
    }

    /**
     * Checks the stored field rather than the flag. The field is non-null from the first line of
     * initialize until reset.
     */
    fun getDependencies(): ModuleDependencies {
        return dependencies
            ?: throw IllegalStateException("EsimModule not initialized. Ensure SDK is initialized first.")
    }

    fun getOrderApiService(): OrderApi {
        checkInitialized()
        return orderApiService!!
    }

    /**
     * Each call returns a new factory, but all factories share the same use-case and repository
     * instances built in initialize.
     */
    fun createSearchViewModelFactory(): SearchViewModelFactory {
        checkInitialized()
        return SearchViewModelFactory(
            getRegionsUseCase!!,
            getCountriesUseCase!!,
            searchProductsUseCase!!,
            esimRepository!!
        )
    }

    fun createProductViewModelFactory(): ProductDetailViewModelFactory {
        checkInitialized()
        return ProductDetailViewModelFactory(getProductDetailUseCase!!)
    }

    /**
     * userId may be null here, while the my-eSIMs factory requires it. Both ids are passed through
     * unchanged.
     */
    fun createOrderViewModelFactory(userId: String?, sessionId: String): OrderViewModelFactory {
        checkInitialized()
        return OrderViewModelFactory(
            createOrderUseCase!!,
            confirmOrderUseCase!!,
            userId,
            sessionId
        )
    }

    fun getConfirmOrderUseCase(): ConfirmOrderUseCase {
        checkInitialized()
        return confirmOrderUseCase!!
    }

    fun getEsimRepository(): EsimRepository {
        checkInitialized()
        return esimRepository!!
    }

    fun getEsimDetailUseCase(): GetEsimDetailUseCase {
        checkInitialized()
        return getEsimDetailUseCase!!
    }

    fun createWelcomeViewModelFactory(applicationContext: Context): WelcomeViewModelFactory {
        checkInitialized()
        return WelcomeViewModelFactory(esimRepository!!, applicationContext)
    }

    /**
     * Both use cases wrap the same myEsimsRepository.
     */
    fun createMyEsimsViewModelFactory(userId: String): MyEsimsViewModelFactory {
        checkInitialized()
        return MyEsimsViewModelFactory(
            getMyEsimsUseCase!!,
            getEsimDetailUseCase!!,
            userId
        )
    }
}
