/*
 * Renders one eSIM's detail page entirely from state passed in by the caller; apart from the
 * scroll position and a remembered install link it keeps nothing of its own. The order card sits
 * on top, and below it a section is chosen by the runtime type of detailState. SuccessResult draws
 * the loaded detail, ErrorState shows the localized message with a retry button wired to onRetry,
 * and any other PagingState falls through to a spinner. Fixed pieces such as the title, back icon,
 * skeleton card content and activation steps come from shared lambdas in EsimDetailComposables.
 */
package app.esim

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dalrorex.sdk.esim.R
import com.dalrorex.sdk.esim.internal.util.EsimInstaller

/**
 * Details of one of the user's eSIMs: the order card, then, once loaded, the QR code, the
 * activation rows with copy buttons, the activation steps, the install button while the eSIM is
 * not known to be installed, and top-up for rechargeable eSIMs when [onTopUp] is given.
 * The top bar shows a close icon instead of the back arrow when [showCloseButton] is set; both call
 * [onCancel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MyEsimsDetailScreen(
    order: MyEsimOrder?,
    detailState: PagingState,
    isEsimInstalled: Boolean?,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    showCloseButton: Boolean,
    modifier: Modifier = Modifier,
    onTopUp: (() -> Unit)? = null,
) {
    // The context is read once and reused for the copy rows, the Activity cast and the installer
    // support check below.
    val context = LocalContext.current
    // Zero content insets keep the Scaffold from padding for system bars, so paddingValues covers
    // only the top bar and the column adds navigationBarsPadding itself.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = EsimDetailComposables.titleLambda,
                navigationIcon = {
                    IconButton(
                        onClick = onCancel,
                        content = if (showCloseButton) EsimSearchComposables.CloseIcon else EsimDetailComposables.backIconLambda
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = EsimThemeColors.screenBackground,
                    titleContentColor = EsimThemeColors.textPrimary,
                    navigationIconContentColor = EsimThemeColors.textPrimary
                )
            )
        },
        containerColor = EsimThemeColors.screenBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card of the order from the list; its skeleton while the order is not at hand.
            if (order != null) {
                // Tapping the card does nothing on this screen; onClick is an empty lambda.
                OrderListCard(order = order, onClick = {})
            } else {
                // Without an order, a flat card with the same 14 dp shape and card background
                // holds the skeleton content.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    content = EsimDetailComposables.cardLambda
                )
            }

            // Branches on the concrete state class, so any PagingState other than SuccessResult
            // and ErrorState, such as IdleLoadState, shows the spinner.
            when (detailState) {
                is SuccessResult -> {
                    val detail = detailState.detail
                    // The QR card is drawn only when the detail reports hasQrCode; qrCodeBase64 is
                    // passed through unchanged.
                    if (detail.hasQrCode) {
                        QrCodeCard(detail.qrCodeBase64)
                    }
                    // Each row appears only when its value is non-null, so a detail that carries
                    // only an ICCID shows a single row.
                    detail.iccid?.let {
                        ConfirmationInfoRow(stringResource(R.string.esim_confirmation_iccid), it, context)
                    }
                    detail.activationCode?.let {
                        ConfirmationInfoRow(stringResource(R.string.esim_confirmation_activation_code), it, context)
                    }
                    detail.smdpAddress?.let {
                        ConfirmationInfoRow(stringResource(R.string.esim_confirmation_smdp_address), it, context)
                    }
                    detail.accessPointName?.let {
                        ConfirmationInfoRow(stringResource(R.string.esim_apn_config_title), it, context)
                    }
                    // The activation steps show on every successful load, whichever fields are
                    // present.
                    EsimDetailComposables.activationStepsLambda()

                    // The same install check as the confirmation screen, on the detail's LPA string.
                    val installLink = remember(detail.localProfileAssistant) {
                        // Keyed on the LPA string, the link is rebuilt only when that string
                        // changes, not on every recomposition.
                        EsimInstaller.buildActivationCode(detail.localProfileAssistant)
                    }
                    // A context that is not an Activity gives null here, which hides the install
                    // button.
                    val activity = context as? Activity
                    // The button needs installation not confirmed (false or still unknown null), a
                    // built link, an Activity, Android 10 (Q) or later and installer support; for
                    // example, isEsimInstalled == true hides it even on a capable device.
                    if (isEsimInstalled != true && installLink != null && activity != null &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && EsimInstaller.isSupported(context)
                    ) {
                        // Clicking passes the Activity and the prebuilt link to
                        // installViaUniversalLink.
                        Gate2Button(
                            text = stringResource(R.string.esim_activate_esim),
                            onClick = { EsimInstaller.installViaUniversalLink(activity, installLink) },
                            size = Gate2ButtonSize.Large,
                            fullWidth = true,
                            containerColor = EsimThemeColors.accentColor
                        )
                    }
                    // Because isRechargeable is nullable, null counts as not rechargeable; the
                    // button also needs the caller to have passed onTopUp.
                    if (detail.isRechargeable == true && onTopUp != null) {
                        Gate2OutlinedButton(
                            text = stringResource(R.string.esim_plans_top_up_title),
                            onClick = onTopUp,
                            fullWidth = true
                        )
                    }
                }

                is ErrorState -> {
                    // The centered message text comes from the error's getLocalizedMessage.
                    Text(
                        text = detailState.error.getLocalizedMessage(),
                        style = MaterialTheme.typography.bodyMedium,
                        color = EsimThemeColors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                    // Retry only calls onRetry; any reload and change of detailState has to come
                    // from the caller.
                    Gate2Button(
                        text = stringResource(R.string.esim_error_try_again),
                        onClick = onRetry,
                        fullWidth = true,
                        containerColor = EsimThemeColors.accentColor
                    )
                }

                // Loading (and the idle state before it)
                else -> {
                    // The spinner is centered in a full-width box with 16 dp padding, below the
                    // order card or its skeleton.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = EsimThemeColors.accentColor)
                    }
                }
            }
        }
    }
}
