/*
 * Renders the eSIM order confirmation: a close control, a success badge and heading, then, when
 * the order has details, a QR card, copyable activation fields and numbered steps, with an install
 * action pinned below the scrolling area. EsimConfirmationScreen works out, once per esimDetails
 * value, whether a system install is possible and which activation link to hand to EsimInstaller.
 * Tapping the action starts that install and sets a local flag that shows a follow-up hint.
 * QrCodeCard turns a base64 image string into a bitmap, or shows a placeholder icon when it
 * cannot. ConfirmationInfoRow copies its value to the clipboard and confirms with a toast, and
 * ConfirmationActivationStep draws one numbered line of the steps card.
 */
package app.esim

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.esim.SpacingComposables.VerticalSpacer
import com.dalrorex.sdk.esim.R
import com.dalrorex.sdk.esim.internal.util.EsimInstaller

/**
 * Opaque green used only for the circular success badge behind the check mark; it is internal so
 * other screens in the module can match it.
 */
internal val successColor = Color(0xFF18A81D)

/**
 * eSIM order confirmation screen.
 * Shows success icon, QR code (if present), activation info rows, and
 * the install button on devices that support it.
 *
 * @param order The completed eSIM order; its [EsimOrder.esimDetails] may be null.
 * @param onDone Called when the user taps the back/close button.
 * @param modifier Modifier for the root scaffold.
 */
@Composable
internal fun EsimConfirmationScreen(
    order: EsimOrder,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Safe cast so a context that is not itself an Activity, such as a ContextWrapper, yields null
    // instead of throwing; the install click then does nothing.
    val activity = context as? Activity
    // Read once here so the body can smart-cast it after the null check; the remember blocks below
    // still read order.esimDetails directly as their key.
    val details = order.esimDetails

    // Determine flow state from available details
    val canInstall = remember(order.esimDetails) {
        // All three checks must pass: installer support, API level 29 (Q) or higher, and a
        // non-null activation code built from the manual code. Because the block is keyed only on
        // esimDetails, the device checks are not re-run until the details change.
        EsimInstaller.isSupported(context) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            order.esimDetails?.let { EsimInstaller.buildActivationCode(it.manualActivationCode) } != null
    }

    // Runs the same buildActivationCode call as canInstall, so whenever canInstall is true this
    // link is non-null; the click handler still checks it before use.
    val installLink = remember(order.esimDetails) {
        order.esimDetails?.let { EsimInstaller.buildActivationCode(it.manualActivationCode) }
    }

    // Held with remember, not rememberSaveable, so the flag goes back to false when the activity
    // is recreated and the hint disappears.
    val installLaunched = remember { mutableStateOf(false) }

    // Zero content insets stop Scaffold from padding for system bars; the scrolling column adds
    // statusBarsPadding and the bottom column adds navigationBarsPadding instead.
    Scaffold(
        modifier = modifier,
        containerColor = EsimThemeColors.screenBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Main content column with verticalScroll and weight(1f)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .statusBarsPadding()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ── Confirmation Header ──────────────────────────────────────────
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The close button sits at the top-right of a full-width box and is the
                        // only place in this screen that calls onDone.
                        IconButton(
                            onClick = onDone,
                            modifier = Modifier.align(Alignment.TopEnd),
                            content = {
                                EsimSearchComposables.CloseIcon()
                            }
                        )
                    }

                    // Clipping to CircleShape before background makes the 80dp green fill round;
                    // the 40dp white check is centered in it.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(successColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = Color.White
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.esim_confirmation_ready_to_activate),
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // ── QR Code Section ──────────────────────────────────────────────
                    if (details != null) {
                        // The QR card and its trailing 16dp spacer appear together only when
                        // hasQrCode() is true, so no gap is left when there is no image.
                        if (details.hasQrCode()) {
                            QrCodeCard(details.qrCode)

                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        // ── Activation Details Section ───────────────────────────────
                        if (details.hasActivationInfo()) {
                            // Each of the four rows below appears only when its field is non-null.
                            // The gap after a row is 12dp for ICCID and activation code and 16dp
                            // for SM-DP+ address and APN.
                            details.iccid?.let {
                                ConfirmationInfoRow(
                                    label = stringResource(R.string.esim_confirmation_iccid),
                                    value = it,
                                    context = context,
                                )
                                VerticalSpacer(12)
                            }

                            details.activationCode?.let {
                                ConfirmationInfoRow(
                                    label = stringResource(R.string.esim_confirmation_activation_code),
                                    value = it,
                                    context = context,
                                )
                                VerticalSpacer(12)
                            }

                            details.smdpAddress?.let {
                                ConfirmationInfoRow(
                                    label = stringResource(R.string.esim_confirmation_smdp_address),
                                    value = it,
                                    context = context,
                                )
                                VerticalSpacer(16)
                            }

                            details.accessPointName?.let {
                                ConfirmationInfoRow(
                                    label = stringResource(R.string.esim_apn_config_title),
                                    value = it,
                                    context = context,
                                )
                                VerticalSpacer(16)
                            }

                            // Activation steps
                            ActivationSteps()
                        }
                    }

                    // Weighted spacer after the content; inside a vertically scrolling column it
                    // gets no extra height, so the content stays top-aligned.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // ── Bottom Actions ───────────────────────────────────────────────
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .navigationBarsPadding()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Post-launch text (shown after install tap)
                    if (installLaunched.value) {
                        // Shown only after a tap has set installLaunched, above the button; the
                        // button stays visible so the user can start the install again.
                        Text(
                            text = stringResource(R.string.esim_install_launched_system),
                            color = EsimThemeColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    // When canInstall is false the bottom column is empty and only keeps its
                    // navigation-bar and 16dp bottom padding.
                    if (canInstall) {
                        Gate2Button(
                            text = stringResource(R.string.esim_activate_esim),
                            onClick = {
                                if (activity != null && installLink != null) {
                                    // The flag is set only after installViaUniversalLink returns
                                    // normally; if the call throws, the hint is not shown.
                                    EsimInstaller.installViaUniversalLink(activity, installLink)
                                    installLaunched.value = true
                                }
                            },
                            size = Gate2ButtonSize.Large,
                            fullWidth = true,
                            containerColor = EsimThemeColors.accentColor
                        )
                    }
                }
            }
        }
    )
}

// ───────────── Confirmation helper composables ─────────────

/**
 * The QR code card: the decoded image, or a placeholder when it does not decode, above the scan
 * hint. It is also shown on the eSIM details.
 */
@Composable
internal fun QrCodeCard(qrCode: String?) {
        // Decoded once per qrCode value, not on every recomposition. A null qrCode, undecodable
        // base64 or unreadable image bytes each leave bitmap null, which selects the placeholder
        // below.
        val bitmap = remember(qrCode) {
            qrCode?.let { base64 ->
                try {
                    // Removes a data-URI prefix: "data:image/png;base64,<payload>" becomes
                    // "<payload>". With no comma, substringAfter returns the whole string as
                    // given.
                    val cleaned = base64.substringAfter(",", base64)
                    // Base64.decode throws IllegalArgumentException on malformed input, which the
                    // catch below turns into null.
                    val imageBytes = Base64.decode(cleaned, Base64.DEFAULT)
                    // BitmapFactory returns null rather than throwing when the bytes are not an
                    // image format it knows, so this path also falls through to the placeholder.
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                } catch (_: Exception) {
                    // Any decoding exception is swallowed, so a bad QR payload shows the
                    // placeholder instead of crashing the screen.
                    null
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = EsimThemeColors.dividerColor,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp))
                .background(EsimThemeColors.cardBackground)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image and the placeholder are both 160dp, so the card keeps the same height
            // whether or not decoding worked.
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "eSIM QR Code",
                    modifier = Modifier.size(160.dp)
                )
            } else {
                Icon(
                    imageVector = EsimIcons.placeholderIcon,
                    contentDescription = null,
                    modifier = Modifier.size(160.dp),
                    tint = EsimThemeColors.textPrimary
                )
            }

            VerticalSpacer(12)

            Text(
                text = stringResource(R.string.esim_confirmation_scan_qr),
                color = EsimThemeColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
}

/**
 * The activation steps card: a heading and steps 1 to 5. It is also shown on the eSIM details.
 */
@Composable
internal fun ActivationSteps() {
        // Rounded background with 16dp padding and 8dp spacing between children; the 4dp spacer
        // after the heading adds to that, giving 12dp before step 1.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(EsimThemeColors.cardBackground, RoundedCornerShape(14.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.esim_detail_section_activation_steps),
                color = EsimThemeColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )

            VerticalSpacer(4)

            // The step numbers are passed explicitly, so reordering or adding
            // string resources needs the numbers updated by hand. On the
            // confirmation the steps card is shown whenever hasActivationInfo()
            // is true, even if all four rows above it were skipped.
            ConfirmationActivationStep(
                text = stringResource(R.string.esim_detail_activation_step_1),
                step = 1
            )
            ConfirmationActivationStep(
                text = stringResource(R.string.esim_detail_activation_step_2),
                step = 2
            )
            ConfirmationActivationStep(
                text = stringResource(R.string.esim_detail_activation_step_3),
                step = 3
            )
            ConfirmationActivationStep(
                text = stringResource(R.string.esim_detail_activation_step_4),
                step = 4
            )
            ConfirmationActivationStep(
                text = stringResource(R.string.esim_detail_activation_step_5),
                step = 5
            )
        }
}

/**
 * One numbered line: the number is drawn as "3." in accent color, followed by the step text in the
 * primary color.
 */
@Composable
internal fun ConfirmationActivationStep(
    text: String,
    step: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 24dp width keeps every step's text starting at the same x position, so one-
        // and two-digit numbers line up and wrapped text stays aligned.
        Text(
            text = "$step.",
            modifier = Modifier.width(24.dp),
            color = EsimThemeColors.accentColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = text,
            color = EsimThemeColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * A card showing a small label above the value, with a copy button at the right end. The context
 * is passed in by the caller rather than read from LocalContext, so the clipboard service and
 * toast use the caller's context.
 */
@Composable
internal fun ConfirmationInfoRow(
    label: String,
    value: String,
    context: Context
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(EsimThemeColors.cardBackground, RoundedCornerShape(14.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text column take all the width the 36dp copy button does not use, so
        // long values such as an ICCID wrap instead of pushing the button off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = EsimThemeColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            VerticalSpacer(4)
            Text(
                text = value,
                color = EsimThemeColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Puts the value on the clipboard as plain text, with the label as the ClipData label,
        // then shows a short toast. On newer Android versions the system may also show its own
        // clipboard confirmation.
        IconButton(
            onClick = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(label, value)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    context,
                    context.getString(R.string.esim_confirmation_copied),
                    Toast.LENGTH_SHORT
                ).show()
            },
            modifier = Modifier.size(36.dp),
            content = {
                EsimDetailComposables.copyIconLargeLambda()
            }
        )
    }
}
