/*
 * Runs an eSIM purchase flow in Compose inside a host app, which supplies callbacks for
 * completion, cancellation, failure and payment. The entry composable first checks that the SDK
 * singleton exists and grants the eSIM module, and reports either failure once through onFail. It
 * then starts module initialization and hands a Boolean state to EsimFlow. EsimFlow shows
 * placeholder screens until that flag turns true, then creates the view models, collects their
 * state and one-shot events, and navigates by swapping a single currentScreen route. The system
 * back button and the on-screen back actions map each route to the same next route, and the
 * product and filter sheets are drawn over whichever route is showing.
 */
package app.esim

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest
import com.dalrorex.sdk.esim.internal.EsimModule
import com.dalrorex.sdk.esim.internal.util.EsimPreferences
import java.util.UUID

/**
 * Three gates run in order: SDK present, module access, then initialization. Each failing gate
 * returns right after starting its effect, so none of the later remember calls, effects or the
 * flow itself are composed.
 */
@Composable
fun Gate2EsimScreen(
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (EsimError) -> Unit,
    onProcessPayment: (EsimPaymentRequest) -> Unit,
    modifier: Modifier = Modifier
) {
    // Try to get the SDK, trigger onFail if not available
    val sdk = remember {
        // Only IllegalStateException is turned into null; any other exception from getInstance
        // propagates out of composition. The keyless remember keeps the first result, so an SDK
        // that becomes available later is not seen while this composable stays composed.
        try {
            Gate2TravelSdk.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
    }

    // LaunchedEffect(Unit) fires the failure once each time this branch enters composition, not on
    // every recomposition.
    if (sdk == null) {
        // SDK not initialized - trigger fail callback
        LaunchedEffect(Unit) {
            EsimNotInitializedLambda(onFail).notifyError()
        }
        return
    }

    // Check module access
    val hasAccess = remember(sdk) { sdk.hasModuleAccess(ModuleId.ESIM) }
    // The access check is remembered per sdk instance, so it is evaluated once rather than on each
    // recomposition.
    if (!hasAccess) {
        LaunchedEffect(Unit) {
            EsimAccessDeniedLambda(onFail).notifyError()
        }
        return
    }

    // Initialize the eSIM module with SDK
    val initialized = remember { mutableStateOf(EsimModule.isInitialized()) }
    // If initialize throws, the flag stays false and the placeholder screens remain.
    LaunchedEffect(Unit) {
        // The initializer is given the mutable state holder itself, which is how EsimFlow's
        // isInitialized input can change from false to true and switch the flow from placeholders
        // to real screens.
        EsimModuleInitializer(sdk, initialized).run()
    }

    // Render the eSIM flow
    EsimFlow(
        isInitialized = initialized.value,
        onComplete = onComplete,
        onCancel = onCancel,
        onFail = onFail,
        onProcessPayment = onProcessPayment,
        modifier = modifier
    )
}

/**
 * Composes in two phases. While isInitialized is false it shows an inert placeholder and returns
 * before any view model exists. Once it is true, it builds the view models, wires their events
 * into navigation and renders the current route.
 */
@Composable
fun EsimFlow(
    isInitialized: Boolean,
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (EsimError) -> Unit,
    onProcessPayment: (EsimPaymentRequest) -> Unit,
    modifier: Modifier
) {
    // displayName is read once under the AppSettings lock. Later changes to the settings are not
    // picked up while this screen stays composed.
    val displayName = remember { synchronized(AppSettings) { AppSettings.flowTitle } }
    val applicationContext = LocalContext.current.applicationContext
    // Whether the terms were already accepted is read once from preferences and fixes the first
    // screen. Acceptance made later in this session is handled by the welcome state collector
    // instead.
    val showTerms = remember { !EsimPreferences.isTcAccepted(applicationContext) }

    // The placeholders receive empty callbacks, so only back does anything: it calls onCancel.
    // Both list arguments of the placeholder Search are in the loading phase.
    if (!isInitialized) {
        if (showTerms) {
            EsimWelcomeScreen(
                WelcomeUiState(),
                {},
                {},
                {},
                {},
                onCancel,
                modifier = modifier.fillMaxSize()
            )
        } else {
            // The placeholder Search passes an empty query, tab 0 and the same display name the
            // real Search uses.
            SearchScreen(
                LoadingPhase.INSTANCE,
                LoadingPhase.INSTANCE,
                "",
                {},
                0,
                {},
                {},
                {},
                onBack = onCancel,
                displayName = displayName,
                modifier = modifier.fillMaxSize()
            )
        }
        return
    }

    // eSIM module is initialized, show the eSIM flow with proper ViewModels
    val userId = remember { AppSettings.hostUserId }
    // An empty stored session id is replaced by a random UUID. Because it is remembered, the value
    // stays stable across recompositions but is new each time this composable enters composition.
    val flowSessionId = remember {
        AppSettings.sessionId
            .ifEmpty { UUID.randomUUID().toString() }
    }
    // Context for the view model factories and the collectors that need it.
    val context = LocalContext.current

    // Create ViewModels using the EsimModule
    val welcomeViewModel = viewModel<WelcomeViewModel>(
        factory = EsimModule.createWelcomeViewModelFactory(context.applicationContext)
    )
    val searchViewModel = viewModel<SearchViewModel>(
        factory = EsimModule.createSearchViewModelFactory()
    )
    val productViewModel = viewModel<ProductViewModel>(
        factory = EsimModule.createProductViewModelFactory()
    )
    // The order view model is the only one given both the user id and the flow session id.
    val orderViewModel = viewModel<OrderViewModel>(
        factory = EsimModule.createOrderViewModelFactory(userId, flowSessionId)
    )
    // When this is null, every My eSIMs use below goes through ?. and falls back to defaults:
    // empty orders, loading list state, idle detail state.
    val myEsimsViewModel = if (!userId.isNullOrBlank()) {
        viewModel<MyEsimsViewModel>(
            factory = EsimModule.createMyEsimsViewModelFactory(userId)
        )
    } else null

    val welcomeState by welcomeViewModel.state.collectAsStateWithLifecycle()
    // The State holders, not just their values, are kept for Search, Product and My eSIMs. The
    // collectors receive the holder and can read the current value when an event arrives, instead
    // of a value captured when the effect started.
    val searchStateHolder = searchViewModel.state.collectAsStateWithLifecycle()
    val searchState by searchStateHolder
    val productStateHolder = productViewModel.state.collectAsStateWithLifecycle()
    val productState by productStateHolder
    val orderState by orderViewModel.state.collectAsStateWithLifecycle()
    val myEsimsStateHolder = myEsimsViewModel?.state?.collectAsStateWithLifecycle()
    // The value is null when there is no My eSIMs view model.
    val myEsimsState = myEsimsStateHolder?.value

    // Internal state management
    val currentScreenState = remember {
        // The start route follows showTerms: Welcome if the terms still need accepting, otherwise
        // Search.
        mutableStateOf<ScreenRoute>(if (showTerms) WelcomeState(0 /* fromFaq false */) else SearchState.INSTANCE)
    }
    var currentScreen by currentScreenState
    // AnimatedContent reads the direction when a transition starts, so every handler in this
    // function sets it before it changes currentScreen.
    val animationDirectionState = remember { mutableIntStateOf(1) }
    var animationDirection by animationDirectionState  // 1 = forward (slide right to left), -1 = backward (slide left to right)
    var showProductSheet by remember { mutableStateOf(false) }
    // This title is shown only on the Plans route; the Search event collector overwrites it for
    // each choice.
    val plansTitleState = remember { mutableStateOf("eSIM Plans") }
    var plansTitle by plansTitleState
    val isPaymentLoading = remember { mutableStateOf(false) }
    // Both list states are remembered outside AnimatedContent. Search and My eSIMs therefore keep
    // their scroll positions when the user navigates away and back.
    val searchListState = rememberLazyListState()
    val scrollState = rememberLazyListState()

    // Load the initial data
    LaunchedEffect(Unit) {
        searchViewModel.handleIntent(LoadRegions.INSTANCE)
        searchViewModel.handleIntent(LoadCountries.INSTANCE)
        myEsimsViewModel?.handleIntent(LoadMyEsims)
    }

    // Both null checks are needed because the effects below use the view model and the state
    // holder without ?.
    if (myEsimsViewModel != null && myEsimsStateHolder != null) {
        LaunchedEffect(myEsimsViewModel) {
            // Open the details of the selected eSIM (recording whether they were opened from
            // Search, which decides where back returns), or the top-up plans of an eSIM
            EventFlowCollector(myEsimsViewModel, context, searchViewModel, currentScreenState, animationDirectionState)
                .collectEvents()
        }
        // Once the details have loaded, check whether the eSIM is installed on this device
        LaunchedEffect(myEsimsState?.detailState) {
            // Keyed on detailState, so the sync runs again each time the details change state.
            // Compose cancels the previous run when the key changes.
            InstallStatusSync(context, myEsimsViewModel, myEsimsStateHolder)()
        }
    }

    // Collects the view model's flow directly, so it reacts to each emission. currentScreen is
    // read through its State, so the check sees the route current at that emission.
    LaunchedEffect(welcomeViewModel) {
        welcomeViewModel.state.collect { state ->
            // Leave the terms once they are accepted
            val screen = currentScreen
            // Example: on WelcomeState with fromFaq false, an emission with isTermsAccepted true
            // sets direction 1 and moves to Search. If that emission arrives while on Search, or
            // on the FAQ Welcome view, nothing changes.
            if (state.isTermsAccepted && screen is WelcomeState && !screen.fromFaq) {
                animationDirection = 1
                currentScreen = SearchState.INSTANCE
            }
        }
    }

    // Keyed on the view model instance, so the collection starts once and lasts as long as that
    // instance is used here.
    LaunchedEffect(searchViewModel) {
        // Open the plans of the chosen region, country or top-up order, under its title. The
        // event comes once per choice, so it does not reopen Plans later.
        searchViewModel.events.collect(
            ResultCollector({}, animationDirectionState, plansTitleState, currentScreenState)
        )
    }

    LaunchedEffect(productViewModel) {
        // Hand the purchase over to the order: the product read from the collected productState,
        // an add-on when the plans belong to a top-up
        collectProductEvents(productViewModel, {}, productStateHolder, orderViewModel, searchStateHolder)
    }

    // A failed order ends the flow through onFail, not through navigation.
    LaunchedEffect(orderViewModel) {
        // Hand the payment over to the host app. The sheet is closed before the host takes over
        // payment. A failed order ends the flow through onFail.
        EsimFlowCollector(
            orderViewModel,
            { request ->
                showProductSheet = false
                // The sheet flag is cleared before the host callback, so the sheet is already
                // closed when the host's payment UI takes over.
                onProcessPayment(request)
            },
            onFail,
            {},
            {},
            isPaymentLoading
        ).collectEvents()
    }

    // The handler is always enabled, so system back never skips this mapping. The default
    // direction is backward. The FAQ Welcome case switches it to forward, the same as that
    // screen's own back action.
    BackHandler(true) {
        animationDirection = -1
        when (currentScreen) {
            is WelcomeState -> {
                // The FAQ Welcome view is reached from Search's FAQ action. Leaving it reloads
                // regions and countries, exactly like its on-screen back.
                if ((currentScreen as WelcomeState).fromFaq) {
                    animationDirection = 1
                    currentScreen = SearchState.INSTANCE
                    searchViewModel.handleIntent(LoadRegions.INSTANCE)
                    searchViewModel.handleIntent(LoadCountries.INSTANCE)
                } else {
                    onCancel()
                }
            }

            is SearchState -> {
                onCancel()
            }

            is ContentState -> {
                // Back closes the innermost layer first: the filter sheet, then the product sheet.
                // Only after both are closed does it leave Plans, returning to the eSIM details it
                // came from when oldOrderId (a top-up's order) is set.
                if (searchState.showFiltersSheet) {
                    // The filter sheet is drawn outside AnimatedContent, so closing it leaves the
                    // Plans route in place.
                    searchViewModel.handleIntent(HideFilterSheet)
                } else if (showProductSheet) {
                    showProductSheet = false
                } else if (searchState.oldOrderId != null) {
                    // Back from a top-up's plans opens the details of that order with fromSearch
                    // false, and the products are cleared as on the other path.
                    currentScreen = MyEsimDetailRoute(searchState.oldOrderId!!, false)
                    searchViewModel.handleIntent(ClearProducts.INSTANCE)
                } else {
                    currentScreen = SearchState.INSTANCE
                    searchViewModel.handleIntent(ClearProducts.INSTANCE)
                }
            }

            is Confirmation -> {
                // Mirrors the confirmation screen's done action: all three view models are reset,
                // then onComplete is called. currentScreen itself is left on Confirmation.
                searchViewModel.handleIntent(ResetEvent.INSTANCE)
                productViewModel.handleIntent(ResetEvent.INSTANCE)
                orderViewModel.handleIntent(ResetEvent.INSTANCE)
                onComplete()
            }

            is MyEsimsState -> {
                // The My eSIMs list always returns to Search and clears the selection first.
                myEsimsViewModel?.handleIntent(ClearIntent)
                currentScreen = SearchState.INSTANCE
            }

            is MyEsimDetailRoute -> {
                // The selection is cleared before the route changes, as in the details screen's
                // own back action.
                myEsimsViewModel?.handleIntent(ClearIntent)
                // Details opened from Search (fromSearch true) return to Search; details opened
                // from My eSIMs, or from Plans with false, return to My eSIMs.
                currentScreen = if ((currentScreen as? MyEsimDetailRoute)?.fromSearch == true) {
                    SearchState.INSTANCE
                } else {
                    MyEsimsState
                }
            }
        }
    }

    // A refresh reloads the list, so busy and loading are both the list's loading state.
    val isMyEsimsBusy = myEsimsState?.listState is LoadingStatus
    // The order list defaults to empty when there is no My eSIMs view model or no state yet.
    val myEsims = myEsimsState?.orders ?: emptyList()
    val isMyEsimsLoading = myEsimsState?.listState is LoadingStatus

    // One duration for both slides. With direction 1 and a 1080 px width, the new screen enters
    // from x = 1080 while the old one leaves toward x = -1080 (right to left). Direction -1 flips
    // both signs.
    val animationDuration = 300

// Main content with state-based navigation
    @Suppress("NAME_SHADOWING")
    AnimatedContent(
        targetState = currentScreen,
        transitionSpec = {
            slideInHorizontally(
                tween(durationMillis = animationDuration)
            ) { width -> width * animationDirection } togetherWith
                    slideOutHorizontally(
                        tween(durationMillis = animationDuration)
                    ) { width -> -width * animationDirection }
        },
        label = "ScreenTransition"
    ) { screen ->
        when (screen) {
            is WelcomeState -> {

                // On the FAQ-opened Welcome view, welcomeState is shown as a copy with false as
                // its first argument, accept does nothing, and back returns to Search with a
                // reload. The normal view sends RefreshIntent on accept and cancels the flow on
                // back.
                val ws = if (screen.fromFaq) {
                    welcomeState.copy(false)
                } else {
                    welcomeState
                }
                val onAccept: () -> Unit = if (screen.fromFaq) {
                    {}
                } else {
                    { welcomeViewModel.handleIntent(WelcomeIntent.RefreshIntent) }
                }
                val onBack: () -> Unit = if (screen.fromFaq) {
                    {
                        animationDirection = 1
                        currentScreen = SearchState.INSTANCE
                        searchViewModel.handleIntent(LoadRegions.INSTANCE)
                        searchViewModel.handleIntent(LoadCountries.INSTANCE)
                    }
                } else {
                    onCancel
                }
                EsimWelcomeScreen(
                    ws,
                    onAccept,
                    { welcomeViewModel.handleIntent(WelcomeIntent.ApproveIntent) },
                    { welcomeViewModel.handleIntent(WelcomeIntent.DismissIntent) },
                    { welcomeViewModel.handleIntent(WelcomeIntent.ContinueIntent) },
                    onBack,
                    screen.fromFaq,
                    modifier.fillMaxSize()
                )
            }

            is SearchState -> {
                // When either flag changes, the key disposes and recreates SearchScreen with fresh
                // internal remembered state. Both flags come from the same listState check.
                // searchListState lives outside the key, so the scroll position survives.
                key(isMyEsimsBusy, isMyEsimsLoading) {
                    SearchScreen(
                        searchState.countriesState,
                        searchState.regionsState,
                        searchState.query,
                        { searchViewModel.updateQuery(it) },
                        searchState.selectedTabIndex,
                        { searchViewModel.onTabSelected(it) },
                        { region -> searchViewModel.selectRegion(region) },
                        { country -> searchViewModel.selectCountry(country) },
                        {
                            // This action clears the query and returns to the first tab.
                            searchViewModel.updateQuery("")
                            searchViewModel.onTabSelected(0)
                        },
                        onCancel,
                        displayName,
                        searchListState,
                        myEsims,
                        isMyEsimsLoading,
                        isMyEsimsBusy,
                        {
                            animationDirection = 1
                            // The My eSIMs entry moves forward to the list.
                            currentScreen = MyEsimsState
                        },
                        { order -> myEsimsViewModel?.handleIntent(SelectOrder(order.id)) },
                        searchState.faqCategories,
                        searchState.isFaqLoading,
                        // A failed load leaves no categories once loading has stopped.
                        searchState.faqCategories == null && !searchState.isFaqLoading,
                        { searchViewModel.handleIntent(LoadFaq.INSTANCE) },
                        { searchViewModel.handleIntent(DismissFaq.INSTANCE) },
                        searchState.selectedFaqCategoryIndex,
                        { searchViewModel.handleIntent(SelectFaqCategory(it)) },
                        {
                            // The retry action reloads both regions and countries.
                            searchViewModel.handleIntent(LoadRegions.INSTANCE)
                            searchViewModel.handleIntent(LoadCountries.INSTANCE)
                        },
                        {
                            // The FAQ is dismissed before moving backward to the Welcome route,
                            // built with its default arguments.
                            searchViewModel.handleIntent(DismissFaq.INSTANCE)
                            animationDirection = -1
                            currentScreen = WelcomeState()
                        },
                        modifier.fillMaxSize()
                    )
                }
            }

            is ContentState -> {
                // Filters count as active when either selection is non-empty. Example: no data
                // limits and one validity gives hasActiveFilters true.
                PlansScreen(
                    searchState.productsState,
                    plansTitle,
                    sort = searchState.sort,
                    hasActiveFilters = !(searchState.selectedDataLimits.isEmpty() && searchState.selectedValidities.isEmpty()),
                    isLoading = searchState.productsState is PendingState,
                    isRefreshing = searchState.isLoadingMore,
                    errorMessage = (searchState.productsState as? ProductListError)?.error?.message,
                    onProductClick = { product ->
                        productViewModel.handleIntent(SelectProduct(product))
                        showProductSheet = true
                    },
                    onFiltersClick = { searchViewModel.handleIntent(OpenFilters) },
                    onClearFilters = { searchViewModel.handleIntent(ClearFilters) },
                    onRetry = {
                        val query = if (searchState.selectedRegion != null) {
                            // Retry rebuilds the search from the selected region first, then the
                            // country, always with sort "asc". With neither selected, retry sends
                            // nothing.
                            EsimSearchRequest(regionCode = searchState.selectedRegion!!.code, sort = "asc")
                        } else if (searchState.selectedCountry != null) {
                            EsimSearchRequest(countryCode = searchState.selectedCountry!!.code, sort = "asc")
                        } else {
                            null
                        }
                        if (query != null) {
                            searchViewModel.handleIntent(SearchProducts(query))
                        }
                    },
                    onBack = {
                        animationDirection = -1
                        val orderId = searchState.oldOrderId
                        if (orderId != null) {
                            // Plans opened from eSIM details returns there with fromSearch false.
                            currentScreen = MyEsimDetailRoute(orderId, false)
                        } else {
                            // Without a top-up order, back from Plans goes to Search.
                            currentScreen = SearchState.INSTANCE
                        }
                        searchViewModel.handleIntent(ClearProducts.INSTANCE)
                    },
                    onLoadMore = { searchViewModel.handleIntent(LoadMoreProducts.INSTANCE) },
                    modifier = modifier.fillMaxSize()
                )
            }

            is Confirmation -> {
                // Done resets the three view models before handing control back through
                // onComplete.
                EsimConfirmationScreen(
                    screen.order,
                    {
                        searchViewModel.handleIntent(ResetEvent.INSTANCE)
                        productViewModel.handleIntent(ResetEvent.INSTANCE)
                        orderViewModel.handleIntent(ResetEvent.INSTANCE)
                        onComplete()
                    },
                    modifier.fillMaxSize()
                )
            }

            is MyEsimsState -> {
                // My eSIMs screen
                MyEsimsListScreen(
                    myEsimsState?.listState ?: LoadingStatus.INSTANCE,
                    myEsimsState?.orders ?: emptyList(),
                    myEsimsState?.hasNext ?: false,
                    myEsimsState?.isLoadingMore ?: false,
                    { order -> myEsimsViewModel?.handleIntent(SelectOrder(order.id)) },
                    { myEsimsViewModel?.handleIntent(LoadMore.INSTANCE) },
                    { myEsimsViewModel?.handleIntent(RetryEvent.INSTANCE) },
                    {
                        // The list's back action slides backward to Search. Unlike system back, it
                        // does not send ClearIntent.
                        animationDirection = -1
                        currentScreen = SearchState.INSTANCE
                    },
                    scrollState,
                    modifier.fillMaxSize()
                )
            }

            is MyEsimDetailRoute -> {
                // eSIM detail screen
                val order = myEsimsState?.orders?.find { it.id == myEsimsState.selectedOrderId }
                // The order is looked up by selectedOrderId among the loaded orders, so it is null
                // when that id is not in the list. The detail state defaults to idle.
                MyEsimsDetailScreen(
                    order,
                    myEsimsState?.detailState ?: IdleLoadState.INSTANCE,
                    myEsimsState?.isEsimInstalled,
                    { myEsimsViewModel?.handleIntent(RetryEvent.INSTANCE) },
                    {
                        animationDirection = -1
                        myEsimsViewModel?.handleIntent(ClearIntent)
                        // Same target as system back: fromSearch true returns to Search, otherwise
                        // to the My eSIMs list.
                        currentScreen = if ((currentScreen as? MyEsimDetailRoute)?.fromSearch == true) {
                            SearchState.INSTANCE
                        } else {
                            MyEsimsState
                        }
                    },
                    false,
                    modifier = modifier.fillMaxSize(),
                    onTopUp = {
                        // Top-up is offered for the shown eSIM; its plans open when the model
                        // has them.
                        myEsimsViewModel?.handleIntent(StartTopUp(screen.orderId))
                    }
                )
            }
        }
    }

    // Product bottom sheet
    if (showProductSheet && productState.selectedProduct != null) {
        // The sheet needs both the flag and a selected product. Its buy button shows loading while
        // createOrderState is a LoadingPhase, and dismissing only clears the flag.
        ProductSheet(
            productState.selectedProduct!!,
            orderState.createOrderState is LoadingPhase,
            { productViewModel.handleIntent(BuyProduct.INSTANCE) },
            { showProductSheet = false }
        )
    }

    // Filter bottom sheet
    if (searchState.showFiltersSheet) {
        // A null sort is shown as "asc". Apply sends sort, data limits and validities together in
        // one intent.
        FilterSheet(
            searchState.availableFilters,
            searchState.sort ?: "asc",
            searchState.selectedDataLimits,
            searchState.selectedValidities,
            { sort, dataLimits, validities ->
                searchViewModel.handleIntent(ApplyFilters(sort, dataLimits, validities))
            },
            { searchViewModel.handleIntent(HideFilterSheet) }
        )
    }
}
