/*
 * Extends LazyListScope so a list of FAQ questions renders lazily, one row per question.
 */
package app.esim

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows each question as a full-width, flat card with rounded corners.
 */
fun LazyListScope.cardItemContent(items: List<FaqQuestionDto>) {
    // No key is given, so rows are tracked by their position in the list.
    items(items) { item ->
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // FaqQuestionCardContent is built from the item, and the trailing () invokes the
            // result inside the Card's content.
            FaqQuestionCardContent(item)()
        }
    }
}
