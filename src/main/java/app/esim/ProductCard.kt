/*
 * Draws one clickable plan card from the fields of an EsimProduct, with colours from
 * EsimThemeColors. A top row is always shown, and the features and provider lines appear only when
 * that data is present.
 */
package app.esim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One plan: data and validity on the left, price on the right, then its features and provider.
 */
@Composable
fun ProductCard(
    product: EsimProduct,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only here, with full width added. With zero elevation, the
    // card stands out only by its background colour and 14 dp corners.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column whatever width the price does not need, so long
                // data or validity text wraps here instead of pushing the price out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = product.dataLimitDisplay,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = EsimThemeColors.textPrimary
                    )
                    Text(
                        text = product.validityPeriod,
                        style = MaterialTheme.typography.bodyMedium,
                        color = EsimThemeColors.textSecondary
                    )
                }
                // Keeps an 8 dp gap between the text column and the price even when the column
                // fills its width.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = product.priceFormatted,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = EsimThemeColors.accentColor
                )
            }
            // An empty feature list adds neither this spacer nor the text, so no blank gap appears
            // under the top row.
            if (product.features.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // The features are joined with a middle dot, so ["5G", "Hotspot"] shows as "5G ·
                // Hotspot".
                Text(
                    text = product.features.joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = EsimThemeColors.textSecondary
                )
            }
            // A null providerName skips both the 4 dp spacer and the text.
            product.providerName?.let { provider ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = provider,
                    style = MaterialTheme.typography.bodySmall,
                    color = EsimThemeColors.textSecondary
                )
            }
        }
    }
}
