package app.esim

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.R
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import com.dalrorex.sdk.esim.internal.EsimModule

// Retry delays: 1s, 2s, 4s.
internal val RETRY_DELAYS = listOf(1000L, 2000L, 4000L)

/**
 * SDK entry point for resuming an eSIM order.
 *
 * Resolves the eSIM module only when the current configuration allows it.
 * Shows a loading state while the module is initializing and reports through
 * [onFail] when the SDK is not initialized or the module is not accessible.
 *
 * @param orderId The order identifier from the deep link or callback.
 * @param onComplete Passed to the confirmation screen shown once the order is confirmed.
 * @param onCancel Passed to the failure screen.
 * @param onFail Called when the SDK is not initialized or the eSIM module is not accessible.
 * @param modifier Optional modifier for customizing the screen.
 */
@Composable
fun Gate2EsimResumeScreen(
    orderId: String,
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (EsimError) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the singleton is looked up once per composition; an IllegalStateException from
    // getInstance is treated as an uninitialized SDK.
    val sdk = remember {
        try {
            Gate2TravelSdk.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
    }

    if (sdk == null) {
        // Keyed on Unit so onFail fires once rather than on every recomposition, and the early
        // return keeps the rest of the screen from composing.
        LaunchedEffect(Unit) {
            EsimNotInitializedLambda(onFail).notifyError()
        }
        return
    }

    val hasAccess = remember(sdk) { sdk.hasModuleAccess(ModuleId.ESIM) }
    if (!hasAccess) {
        LaunchedEffect(Unit) {
            EsimAccessDeniedLambda(onFail).notifyError()
        }
        return
    }

    // Seeded from the current module state so an already initialized module skips the loading
    // screen entirely.
    val isInitialized = remember { mutableStateOf(EsimModule.isInitialized()) }
    LaunchedEffect(Unit) {
        // The state is set only after the module is initialized, which flips it and recomposes
        // into the resume flow.
        EsimModuleInitializer(sdk, isInitialized).run()
    }

    if (!isInitialized.value) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                Text(
                    text = stringResource(R.string.esim_resume_initializing),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        return
    }

    EsimResumeFlowInternal(
        orderId = orderId,
        onComplete = onComplete,
        onCancel = onCancel,
        onFail = onFail,
        modifier = modifier
    )
}

/**
 * Internal resume flow assuming the module is initialized.
 */
@Composable
internal fun EsimResumeFlowInternal(
    orderId: String,
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onFail: (EsimError) -> Unit,
    modifier: Modifier
) {
    val uiState = remember { mutableStateOf<UiState>(LoadingState.INSTANCE) }
    val retryAttempt = remember { mutableIntStateOf(0) }
    val retryCount = remember(orderId) { mutableIntStateOf(0) }
    val context = LocalContext.current
    // Read once and kept, so this composable must only run after the module is initialized.
    val confirmOrderUseCase = remember { EsimModule.getConfirmOrderUseCase() }

    // Retry trigger reacts to both orderId changes and retry clicks.
    // Retried attempts wait according to RETRY_DELAYS first.
    LaunchedEffect(orderId, retryAttempt.intValue) {
        // Reset on every restart, since a new orderId also restarts this effect and must not show
        // the previous result.
        uiState.value = LoadingState.INSTANCE

        // Delay before retried attempts
        val delayMs = RETRY_DELAYS.getOrElse(retryCount.intValue - 1) { RETRY_DELAYS.last() }
        // With retryCount at 0 the index is -1 and the delay is not applied. Retries 1, 2 and 3
        // wait 1s, 2s and 4s; higher counts reuse the last entry.
        if (retryCount.intValue > 0) {
            kotlinx.coroutines.delay(delayMs)
        }

        // An ID that trims to empty, such as "  ", fails without calling the use case.
        when {
            // Blank ID fails immediately
            orderId.isEmpty() || orderId.trim().isEmpty() -> {
                uiState.value = Failed(
                    EsimError(EsimErrorCode.INVALID_ORDER_ID, "Order ID cannot be blank.")
                )
            }
            else -> {
                // If orderId changes or a retry is clicked while this runs, the coroutine is
                // cancelled and the effect starts over. The lambda sets SuccessOrder or Failed.
                ConfirmOrderLambda(confirmOrderUseCase, orderId, uiState, context)()
            }
        }
    }

    when (val state = uiState.value) {
        is LoadingState -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text(
                        text = stringResource(R.string.esim_resume_confirming_order),
                        modifier = Modifier.padding(top = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        is SuccessOrder -> {
            EsimConfirmationScreen(
                order = state.order,
                onDone = onComplete,
                modifier = modifier.fillMaxSize()
            )
        }

        is Failed -> {
            // Retry is offered only for retryable errors, at most three times.
            val canRetry = state.error.isRetryable && retryCount.intValue < 3
            // retryCount is increased before retryAttempt so the restarted effect reads the new
            // count when picking its delay. Setting Loading here hides the failure screen during
            // that delay.
            EsimResumeErrorScreen(
                title = stringResource(R.string.esim_resume_order_failed),
                message = state.error.message,
                showRetry = canRetry,
                onRetry = {
                    retryCount.intValue++
                    uiState.value = LoadingState.INSTANCE
                    retryAttempt.intValue++
                },
                onCancel = onCancel,
                modifier = modifier.fillMaxSize()
            )
        }
    }
}
