/*
 * Full-screen centered error view for a resume that failed or was cancelled, styled by whether the
 * title mentions cancelling. The single title check at the top picks the icon, icon tint, title
 * colour and retry label together, so they always switch as one. The retry button appears only
 * when showRetry is true, while the close button is always shown and calls onCancel. Both buttons
 * are always enabled, and the icon has no content description, so the title and message carry the
 * meaning.
 */
package app.esim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalrorex.sdk.esim.R

/** Shown when resume fails or is cancelled; offers an optional retry and a close action. */
@Composable
fun EsimResumeErrorScreen(
    title: String,
    message: String,
    showRetry: Boolean,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Case-insensitive substring match, so "Payment cancelled" gives true and "Resume failed"
    // gives false; the word can appear anywhere in the title.
    val isCancelled = title.contains("Cancel", ignoreCase = true)
    // The background is applied before statusBarsPadding, so the colour also fills the area behind
    // the status bar, while the content sits below it inside a 32 dp margin.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(EsimThemeColors.screenBackground)
            .statusBarsPadding()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Cancelled titles get the cancel icon in the neutral onSurfaceVariant tint; every other
        // title gets the error icon in the theme error colour.
        Icon(
            imageVector = if (isCancelled) EsimIcons.cancelIcon else EsimIcons.Error,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = if (isCancelled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = if (isCancelled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Without retry, the 12 dp spacer after the button is skipped too, so close sits 40 dp
        // below the message.
        if (showRetry) {
            // The label flips with isCancelled: a cancelled flow shows esim_error_try_again and a
            // failed one shows esim_error_start_over, but both call onRetry.
            Gate2Button(
                text = if (isCancelled) stringResource(R.string.esim_error_try_again) else stringResource(R.string.esim_error_start_over),
                onClick = onRetry,
                enabled = true,
                containerColor = EsimThemeColors.accentColor
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Gate2OutlinedButton(
            text = stringResource(R.string.esim_error_close),
            onClick = onCancel,
            enabled = true
        )
    }
}
