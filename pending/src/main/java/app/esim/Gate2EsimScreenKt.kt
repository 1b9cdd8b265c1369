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
import com.dalrorex.sdk.esim.internal.EsimModule
import com.dalrorex.sdk.esim.internal.util.EsimPreferences
import java.util.UUID

@Composable
fun Gate2EsimScreen(
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (message: String) -> Unit,
    onProcessPayment: (paymentUrl: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Try to get the SDK, trigger onFail if not available
    val sdk = remember {
        // getInstance throws IllegalStateException when the SDK is not set up; that case becomes
        // null. Because it is remembered, the check runs once per entry into composition.
        try {
            Gate2TravelSdk.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
    }

    // LaunchedEffect(Unit) fires onFail once rather than on every recomposition. Nothing is
    // rendered afterwards.
    if (sdk == null) {
        // SDK not initialized - trigger fail callback
        LaunchedEffect(Unit) {
            onFail("Gate2 SDK not initialized")
        }
        return
    }

    // Check module access
    val hasAccess = remember(sdk) { sdk.hasModuleAccess(ModuleId.ESIM) }
    if (!hasAccess) {
        LaunchedEffect(Unit) {
            onFail("eSIM Module not purchased")
        }
        return
    }

    // Initialize the eSIM module with SDK
    val initialized = remember { mutableStateOf(EsimModule.isInitialized) }
    // If initialize leaves the module uninitialized, the flag stays false and the placeholder
    // screens remain.
    LaunchedEffect(Unit) {
        if (!EsimModule.isInitialized) {
            EsimModule.initialize(sdk)
        }
        initialized.value = EsimModule.isInitialized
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

@Composable
fun EsimFlow(
    isInitialized: Boolean,
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (message: String) -> Unit,
    onProcessPayment: (paymentUrl: String) -> Unit,
    modifier: Modifier
) {
    // displayName is read once under the SessionStore lock. Later changes to the store are not
    // picked up while this screen stays composed.
    val displayName = remember { synchronized(SessionStore) { SessionStore.displayName } }
    val applicationContext = LocalContext.current.applicationContext
    // The terms check is made once and decides the start screen: Welcome(false) when the terms are
    // not yet accepted, otherwise Search.
    val showTerms = remember { !EsimPreferences.isTcAccepted(applicationContext) }

    // Until EsimModule reports initialized, placeholder screens with no-op callbacks are shown and
    // only cancel is wired. Returning here means no ViewModel factory from EsimModule is ever
    // requested before initialize has run.
    if (!isInitialized) {
        if (showTerms) {
            TermsScreen(
                WelcomeState(),
                {},
                {},
                {},
                {},
                onCancel,
                modifier = modifier.fillMaxSize()
            )
        } else {
            SearchScreen(
                DestinationsInitial,
                RegionsInitial,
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
    val userId = remember { SessionStore.getUserId() }
    // An empty stored device id is replaced by a random UUID. Because it is remembered, the value
    // stays stable across recompositions but is new each time this composable enters composition.
    val deviceId = remember {
        SessionStore.getDeviceId()
            .ifEmpty { UUID.randomUUID().toString() }
    }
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
    val orderViewModel = viewModel<OrderViewModel>(
        factory = EsimModule.createOrderViewModelFactory(userId, deviceId)
    )
    // Without a non-blank userId there is no My eSIMs ViewModel. Every use below is null-safe, so
    // the orders list is empty and eSIM actions do nothing.
    val myEsimsViewModel = if (!userId.isNullOrBlank()) {
        viewModel<MyEsimsViewModel>(
            factory = EsimModule.createMyEsimsViewModelFactory(userId)
        )
    } else null

    val welcomeState by welcomeViewModel.state.collectAsStateWithLifecycle()
    val searchState by searchViewModel.state.collectAsStateWithLifecycle()
    val productState by productViewModel.state.collectAsStateWithLifecycle()
    val orderState by orderViewModel.state.collectAsStateWithLifecycle()
    val myEsimsState = myEsimsViewModel?.state?.collectAsStateWithLifecycle()?.value

    // Internal state management
    var currentScreen by remember {
        mutableStateOf<EsimScreen>(if (showTerms) EsimScreen.Welcome(false) else EsimScreen.Search)
    }
    var animationDirection by remember { mutableIntStateOf(1) }  // 1 = forward (slide right to left), -1 = backward (slide left to right)
    var showAttachBottomSheet by remember { mutableStateOf(false) }
    var currentOrderTitle by remember { mutableStateOf("eSIM Plans") }
    val plansListState = rememberLazyListState()
    val scrollState = rememberLazyListState()

    // Load the initial data
    LaunchedEffect(Unit) {
        searchViewModel.onEvent(RefreshSearch)
        myEsimsViewModel?.onEvent(RefreshOrders)
    }

    if (myEsimsViewModel != null) {
        LaunchedEffect(myEsimsViewModel) {
            myEsimsViewModel.state.collect { state ->
                // Open the details of the selected eSIM
                val orderId = state.selectedOrderId
                // Every emission of the state reaches this collector, so the check on EsimDetails
                // keeps an already open details screen from being pushed again. The second
                // argument records whether details was opened from Search, which decides where
                // back returns.
                if (orderId != null && currentScreen !is EsimScreen.EsimDetails) {
                    animationDirection = 1
                    currentScreen = EsimScreen.EsimDetails(orderId, currentScreen is EsimScreen.Search)
                }
            }
        }
        // The effect restarts on each new actionState, so every change to a non-idle action value
        // triggers one refresh of the orders.
        LaunchedEffect(myEsimsState?.actionState) {
            // Refresh the list once an eSIM action has finished
            if (myEsimsState != null && myEsimsState.actionState !is EsimActionIdle) {
                myEsimsViewModel.onEvent(RefreshOrders)
            }
        }
    }

    LaunchedEffect(welcomeViewModel) {
        welcomeViewModel.state.collect { state ->
            // Leave the terms once they are accepted
            val screen = currentScreen
            // Only an unaccepted Welcome moves on. Welcome(true) is a read-only review of the
            // terms, and a state that is still accepted must not bounce it back to Search.
            if (state.isTermsAccepted && screen is EsimScreen.Welcome && !screen.accepted) {
                animationDirection = 1
                currentScreen = EsimScreen.Search
            }
        }
    }

    LaunchedEffect(searchViewModel) {
        searchViewModel.state.collect { state ->
            // Open the plans of the chosen region or country
            val title = state.selectedRegion?.name ?: state.selectedCountry?.name
            // Navigation to Plans happens only from Search, so a selection still held in the state
            // does not reopen Plans from other screens. A region name takes precedence over a
            // country name.
            if (title != null && currentScreen is EsimScreen.Search) {
                currentOrderTitle = title
                animationDirection = 1
                currentScreen = EsimScreen.Plans
            }
        }
    }

    LaunchedEffect(productViewModel) {
        productViewModel.state.collect { state ->
            // Hand the purchase over to the order
            if (state.isPurchaseClick) {
                // The product is read from the collected productState rather than from the emitted
                // value.
                val product = productState.selectedProduct
                if (product != null) {
                    orderViewModel.startOrder(product, searchState.selectedCountry)
                } else {
                    onFail("No product selected")
                }
            }
        }
    }

    LaunchedEffect(orderViewModel) {
        orderViewModel.state.collect { state ->
            // Hand the payment over to the host app
            state.paymentUrl?.let { paymentUrl ->
                showAttachBottomSheet = false
                // The sheet is closed before the host takes over payment. The callback runs again
                // for every emitted state that still carries a paymentUrl.
                onProcessPayment(paymentUrl)
            }
            // No direction is set here, so the transition keeps whichever direction was last used.
            state.completedOrder?.let { order ->
                currentScreen = EsimScreen.OrderComplete(order)
            }
            state.errorMessage?.let { message ->
                onFail(message)
            }
        }
    }

    // Back is always intercepted, so system back never leaves the host directly and each screen
    // decides between moving inside the flow and calling onCancel or onComplete. The direction
    // defaults to backward; leaving the terms review overrides it to forward.
    BackHandler(true) {
        animationDirection = -1
        when (currentScreen) {
            is EsimScreen.Welcome -> {
                // currentScreen is a delegated var and is not smart-cast, hence the explicit cast.
                if ((currentScreen as EsimScreen.Welcome).accepted) {
                    animationDirection = 1
                    currentScreen = EsimScreen.Search
                    searchViewModel.onEvent(ReloadSearch)
                } else {
                    onCancel()
                }
            }

            is EsimScreen.Search -> {
                onCancel()
            }

            is EsimScreen.Plans -> {
                // Back closes the innermost layer first: the filter sheet, then the product sheet.
                // Only after both are closed does it leave Plans, returning to the eSIM details it
                // came from when returnOrderId is set.
                if (searchState.showFilterSheet) {
                    searchViewModel.onEvent(HideFilterSheet)
                } else if (showAttachBottomSheet) {
                    showAttachBottomSheet = false
                } else if (searchState.returnOrderId != null) {
                    // false makes back from these details return to My eSIMs rather than Search.
                    currentScreen = EsimScreen.EsimDetails(searchState.returnOrderId!!, false)
                    searchViewModel.onEvent(LeavePlans)
                } else {
                    currentScreen = EsimScreen.Search
                    searchViewModel.onEvent(LeavePlans)
                }
            }

            is EsimScreen.OrderComplete -> {
                // The search, product and order are reset before onComplete, so the next visit to
                // the flow starts without the finished purchase.
                searchViewModel.onEvent(ResetSearch)
                productViewModel.onEvent(ResetProduct)
                orderViewModel.onEvent(ResetOrder)
                onComplete()
            }

            is EsimScreen.MyEsims -> {
                myEsimsViewModel?.onEvent(ClearOrderSelection)
                currentScreen = EsimScreen.Search
            }

            is EsimScreen.EsimDetails -> {
                myEsimsViewModel?.onEvent(ClearOrderSelection)
                // Details opened from Search (detailsActivated true) return to Search; details
                // opened from My eSIMs, or from Plans with false, return to My eSIMs.
                currentScreen = if ((currentScreen as? EsimScreen.EsimDetails)?.detailsActivated == true) {
                    EsimScreen.Search
                } else {
                    EsimScreen.MyEsims
                }
            }
        }
    }

    val myEsimsLoadState = myEsimsState?.loadState
    // Busy covers both refreshing and loading, while isMyEsimsLoading is true only for the initial
    // loading state.
    val isMyEsimsBusy = myEsimsLoadState is MyEsimsRefreshing || myEsimsLoadState is MyEsimsLoading
    val myEsims = myEsimsState?.orders ?: emptyList()
    val isMyEsimsLoading = myEsimsState?.loadState is MyEsimsLoading

    // Both slides share this duration. With direction 1 the new screen enters from the right edge
    // (offset width) and the old one leaves to the left (offset -width); -1 mirrors this.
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
            is EsimScreen.Welcome -> {

                // In review mode the state is copied with its first property set to false, and
                // accepting does nothing.
                val ws = if (screen.accepted) {
                    welcomeState.copy(false)
                } else {
                    welcomeState
                }
                val onAccept: () -> Unit = if (screen.accepted) {
                    {}
                } else {
                    { welcomeViewModel.onEvent(OnAcceptClicked) }
                }
                val onBack: () -> Unit = if (screen.accepted) {
                    {
                        // Leaving the review goes forward to Search and reloads it, the same as
                        // the system back path.
                        animationDirection = 1
                        currentScreen = EsimScreen.Search
                        searchViewModel.onEvent(ReloadSearch)
                    }
                } else {
                    onCancel
                }
                TermsScreen(
                    ws,
                    onAccept,
                    { welcomeViewModel.onEvent(OnCancelClicked) },
                    { welcomeViewModel.onEvent(OnPrivacyClicked) },
                    { welcomeViewModel.onEvent(OnTermsClicked) },
                    onBack,
                    screen.accepted,
                    modifier.fillMaxSize()
                )
            }

            is EsimScreen.Search -> {
                // The key throws away SearchScreen's remembered internal state whenever either
                // loading flag changes.
                key(isMyEsimsBusy, isMyEsimsLoading) {
                    SearchScreen(
                        searchState.destinations,
                        searchState.regions,
                        searchState.query,
                        { searchViewModel.onQueryChange(it) },
                        searchState.selectedTab,
                        { searchViewModel.onTabSelected(it) },
                        { region -> searchViewModel.onRegionClick(region) },
                        { country -> searchViewModel.onCountryClick(country) },
                        {
                            searchViewModel.onEvent(ClearSearchQuery)
                            searchViewModel.onEvent(ResetSearchTab)
                        },
                        onCancel,
                        displayName,
                        plansListState,
                        myEsims,
                        isMyEsimsLoading,
                        isMyEsimsBusy,
                        {
                            animationDirection = 1
                            currentScreen = EsimScreen.MyEsims
                        },
                        { order -> myEsimsViewModel?.onEvent(SelectOrder(order.id)) },
                        searchState.items,
                        searchState.isItemsLoading,
                        searchState.hasItemsError,
                        { searchViewModel.onEvent(ReloadSearch) },
                        { searchViewModel.onEvent(ClearSearchSelection) },
                        searchState.selectedItemIndex,
                        { searchViewModel.onEvent(SelectSearchItem(it)) },
                        { searchViewModel.onEvent(RefreshSearch) },
                        {
                            searchViewModel.onEvent(ClearSearchSelection)
                            animationDirection = -1
                            currentScreen = EsimScreen.Welcome()
                        },
                        modifier.fillMaxSize()
                    )
                }
            }

            is EsimScreen.Plans -> {
                PlansScreen(
                    searchState.plans,
                    currentOrderTitle,
                    sort = searchState.sort,
                    hasActiveFilters = !(searchState.dataLimits.isEmpty() && searchState.validities.isEmpty()),
                    isLoading = searchState.isPlansLoading,
                    isRefreshing = searchState.isPlansRefreshing,
                    errorMessage = (searchState.plans as? PlansError)?.message,
                    onProductClick = { product ->
                        productViewModel.onEvent(SelectProduct(product))
                        showAttachBottomSheet = true
                    },
                    onFiltersClick = { searchViewModel.onEvent(OpenFilters) },
                    onClearFilters = { searchViewModel.onEvent(ClearFilters) },
                    onRetry = {
                        val query = if (searchState.selectedRegion != null) {
                            // A region takes precedence over a country, matching the Plans title.
                            // With neither selected, retry does nothing.
                            PlanQuery(regionCode = searchState.selectedRegion!!.code)
                        } else if (searchState.selectedCountry != null) {
                            PlanQuery(countryCode = searchState.selectedCountry!!.code)
                        } else {
                            null
                        }
                        if (query != null) {
                            searchViewModel.onEvent(LoadPlans(query))
                        }
                    },
                    onBack = {
                        animationDirection = -1
                        val orderId = searchState.returnOrderId
                        if (orderId != null) {
                            // Plans opened from eSIM details returns there with detailsActivated
                            // false.
                            currentScreen = EsimScreen.EsimDetails(orderId, false)
                        } else {
                            currentScreen = EsimScreen.Search
                        }
                        searchViewModel.onEvent(LeavePlans)
                    },
                    modifier = modifier.fillMaxSize()
                )
            }

            is EsimScreen.OrderComplete -> {
                OrderCompleteScreen(
                    screen.order,
                    {
                        searchViewModel.onEvent(ResetSearch)
                        productViewModel.onEvent(ResetProduct)
                        orderViewModel.onEvent(ResetOrder)
                        onComplete()
                    },
                    modifier.fillMaxSize()
                )
            }

            is EsimScreen.MyEsims -> {
                // My eSIMs screen
                MyEsimsScreen(
                    myEsimsState?.loadState ?: MyEsimsLoading,
                    myEsimsState?.orders ?: emptyList(),
                    myEsimsState?.isInitialLoading ?: false,
                    myEsimsState?.isSyncing ?: false,
                    { order -> myEsimsViewModel?.onEvent(SelectOrder(order.id)) },
                    { myEsimsViewModel?.onEvent(RetryOrders) },
                    { myEsimsViewModel?.onEvent(RefreshOrders) },
                    {
                        animationDirection = -1
                        currentScreen = EsimScreen.Search
                    },
                    scrollState,
                    modifier.fillMaxSize()
                )
            }

            is EsimScreen.EsimDetails -> {
                // eSIM detail screen
                val order = myEsimsState?.orders?.find { it.id == myEsimsState.selectedOrderId }
                // order is null when nothing is selected or the selected id is not in the loaded
                // list.
                EsimDetailsScreen(
                    order,
                    myEsimsState?.actionState ?: EsimActionIdle,
                    myEsimsState?.isActivated,
                    { myEsimsViewModel?.onEvent(RefreshOrders) },
                    {
                        animationDirection = -1
                        myEsimsViewModel?.onEvent(ClearOrderSelection)
                        currentScreen = if ((currentScreen as? EsimScreen.EsimDetails)?.detailsActivated == true) {
                            EsimScreen.Search
                        } else {
                            EsimScreen.MyEsims
                        }
                    },
                    {
                        // Activation is sent only when the order was found.
                        order?.id?.let { id -> myEsimsViewModel?.onEvent(ActivateOrder(id)) }
                    },
                    modifier = modifier.fillMaxSize()
                )
            }
        }
    }

    // Product bottom sheet
    if (showAttachBottomSheet && productState.selectedProduct != null) {
        // The sheet appears only while a product is selected and shows processing while the order
        // status is OrderProcessing.
        ProductSheet(
            productState.selectedProduct!!,
            orderState.status is OrderProcessing,
            { productViewModel.onEvent(ConfirmProduct) },
            { showAttachBottomSheet = false }
        )
    }

    // Filter bottom sheet
    if (searchState.showFilterSheet) {
        // When no sort is set, the sheet starts from "asc".
        FilterSheet(
            searchState.filterOptions,
            searchState.sort ?: "asc",
            searchState.dataLimits,
            searchState.validities,
            { sort, dataLimits, validities ->
                searchViewModel.onEvent(ApplyFilters(sort, dataLimits, validities))
            },
            { searchViewModel.onEvent(HideFilterSheet) }
        )
    }
}
