/*
 * Gates an eSIM order screen behind three checks: an SDK instance, eSIM module access and module
 * readiness. Then it hosts a list and a detail view driven by a view model. A failed check reports
 * through onFail once from a LaunchedEffect and returns early. Until the module is ready, a
 * loading list is shown. Once it is ready, the view model is created and sent an initial load
 * intent, navigation events switch the route, and back handling clears the selection. The
 * direction state is shared by the back handler, the event collector and the transition, so slides
 * match the navigation.
 */
package app.esim

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.dalrorex.sdk.esim.internal.EsimModule

/**
 * Shows the user's eSIM orders as a list with an animated detail view.
 * A missing SDK instance or missing eSIM module access is reported through [onFail].
 */
@Composable
fun MyEsimsScreen(
    onCancel: () -> Unit,
    onFail: (EsimError) -> Unit,
    modifier: Modifier = Modifier
) {
    // An IllegalStateException from getInstance is treated as no SDK, and remember keeps that
    // result while this call stays in composition.
    val sdk = remember {
        try {
            Gate2TravelSdk.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
    }
    if (sdk == null) {
        // Keying on Unit calls onFail once instead of on every recomposition; the return skips
        // everything below.
        LaunchedEffect(Unit) { EsimNotInitializedLambda(onFail).notifyError() }
        return
    }

    val hasAccess = remember(sdk) {
        sdk.hasModuleAccess(ModuleId.ESIM)
    }
    if (!hasAccess) {
        LaunchedEffect(Unit) {
            EsimAccessDeniedLambda(onFail).notifyError()
        }
        return
    }

    // Reading moduleReady.value below subscribes this composable, so when the state turns true it
    // recomposes past the loading branch.
    val moduleReady = remember { mutableStateOf(EsimModule.isInitialized()) }
    LaunchedEffect(Unit) {
        EsimModuleInitializer(sdk, moduleReady).run()
    }

    if (!moduleReady.value) {
        // This is a placeholder list whose callbacks do nothing except back, which still cancels.
        MyEsimsListScreen(
            listState = LoadingStatus.INSTANCE,
            orders = emptyList(),
            hasMore = false,
            isLoading = false,
            onOrderSelected = { _ -> },
            onLoadMore = {},
            onRetry = {},
            onBack = onCancel,
            modifier = modifier.fillMaxSize()
        )
        return
    }

    val hostUserId = remember {
        // A null host user id becomes an empty string, and remember reads it only once.
        synchronized(AppSettings) { AppSettings.hostUserId } ?: ""
    }
    val context = LocalContext.current
    val factory = EsimModule.createMyEsimsViewModelFactory(hostUserId)
    // viewModel() returns the same instance for this owner across recompositions, so the factory
    // matters only on first creation.
    val viewModel: MyEsimsViewModel = viewModel(factory = factory)
    // The State holder is kept alongside the delegated value so InstallStatusSync can read the
    // latest state, not a captured snapshot.
    val uiStateHolder = viewModel.state.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    var screen by remember { mutableStateOf<ScreenRoute>(MyEsimsState) }
    // +1 slides forward, -1 slides back
    var direction by remember { mutableIntStateOf(1) }

    LaunchedEffect(Unit) {
        viewModel.handleIntent(LoadMyEsims)
    }

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            if (event is NavigateToDetail) {
                // The direction is set before the screen so the transition uses it: with 1, new
                // content enters from +fullWidth and old content leaves to -fullWidth.
                direction = 1
                screen = Detail(event.orderId)
            }
        }
    }

    // Reruns on every detailState change; once the details have loaded, checks whether the eSIM
    // is installed on this device and names its SIM.
    LaunchedEffect(uiState.detailState) {
        InstallStatusSync(context, viewModel, uiStateHolder)()
    }

    // Back always sets direction to -1, so the incoming screen slides in from -fullWidth and the
    // outgoing one leaves to +fullWidth.
    BackHandler(enabled = true) {
        direction = -1
        when (screen) {
            is MyEsimsState -> onCancel()
            is Detail -> {
                // The selection is cleared before returning to the list.
                viewModel.handleIntent(ClearIntent)
                screen = MyEsimsState
            }
        }
    }

    // Each slide lasts 300 ms, and both offsets flip sign with direction.
    AnimatedContent(
        targetState = screen,
        transitionSpec = {
            slideInHorizontally(
                animationSpec = tween(300),
                initialOffsetX = { fullWidth -> fullWidth * direction }
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(300),
                targetOffsetX = { fullWidth -> -fullWidth * direction }
            )
        },
        label = "MyEsimsScreenTransition"
    ) { targetScreen ->
        when (targetScreen) {
            is MyEsimsState -> {
                MyEsimsListScreen(
                    listState = uiState.listState,
                    orders = uiState.orders,
                    hasMore = uiState.hasNext,
                    isLoading = uiState.isLoadingMore,
                    onOrderSelected = { order ->
                        viewModel.handleIntent(SelectOrder(order.id))
                    },
                    onLoadMore = { viewModel.handleIntent(LoadMore.INSTANCE) },
                    onRetry = { viewModel.handleIntent(RetryEvent.INSTANCE) },
                    onBack = onCancel,
                    modifier = modifier.fillMaxSize()
                )
            }

            is Detail -> {
                // order is null when selectedOrderId matches no loaded order, and the detail
                // screen receives that null.
                val order = uiState.orders.find { it.id == uiState.selectedOrderId }
                MyEsimsDetailScreen(
                    order = order,
                    detailState = uiState.detailState,
                    isEsimInstalled = uiState.isEsimInstalled,
                    onRetry = { viewModel.handleIntent(RetryEvent.INSTANCE) },
                    onCancel = {
                        direction = -1
                        viewModel.handleIntent(ClearIntent)
                        screen = MyEsimsState
                    },
                    showCloseButton = false,
                    modifier = modifier.fillMaxSize()
                )
            }
        }
    }
}
