/*
 * Renders a plan's data usage as a caption, a thin rounded progress bar and a row with the used
 * amount in bold on the left and the total on the right. The bar fraction comes from the raw
 * megabyte counts, and both labels go through formatDataSize, so the bar and the text use the same
 * inputs.
 */
package app.esim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrorex.sdk.esim.R
import java.util.Locale

/**
 * Draws nothing when totalMb is zero or negative. Otherwise it shows a label, a progress bar and the
 * used and total figures.
 */
@Composable
fun DataUsageSection(
    usedMb: Long,
    totalMb: Long,
    accentColor: Color = EsimThemeColors.accentColor,
    modifier: Modifier = Modifier
) {
    if (totalMb <= 0) return
    // Float division clamped to 0..1 keeps the bar valid on over-use or bad input: 1536 of 1024 MB
    // gives 1.5 and draws full, and a negative usedMb draws empty.
    val progress = (usedMb.toFloat() / totalMb).coerceIn(0f, 1f)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.esim_data_usage_internet),
            fontSize = 12.sp,
            style = MaterialTheme.typography.bodySmall,
            color = EsimThemeColors.textSecondary
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Zero gap and an empty stop indicator make the bar one plain strip, with no separation
        // between the filled part and the track.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp)),
            color = accentColor,
            trackColor = Color(0xFFE0E0E0),
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = formatDataSize(usedMb),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall,
                color = EsimThemeColors.textPrimary
            )
            Text(
                text = formatDataSize(totalMb),
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodySmall,
                color = EsimThemeColors.textSecondary
            )
        }
    }
}

private fun formatDataSize(megabytes: Long): String {
    // Divides by 1024, so 2048 MB gives 2 GB. Whole values print with no decimals. Other values
    // use two decimals in Locale.US, so the separator is always a dot, and then trailing zeros and
    // a bare dot are stripped. For example, 1536 gives 1.50 and then 1.5 GB, and 1025 rounds to
    // 1.00 and then 1 GB.
    val gb = megabytes / 1024.0
    return if (gb == gb.toLong().toDouble()) {
        "${gb.toLong()} GB"
    } else {
        String.format(Locale.US, "%.2f", gb).trimEnd('0').trimEnd('.') + " GB"
    }
}
