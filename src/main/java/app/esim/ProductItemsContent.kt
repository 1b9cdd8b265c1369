package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/**
 * Row content for a lazy list of regions; clicking a row passes its region to [onSelect].
 */
class ProductItemsContent(
    val items: List<Region>,
    val onSelect: (Region) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within the bounds of items; the lazy list is expected to pass only indices
        // below items.size.
        val region = items[index]
        // Keyed on onSelect and the region, so the row keeps the same click lambda across
        // recompositions and gets a new one when either changes.
        val onClick = remember(onSelect, region) { { onSelect(region) } }
        region.regionListItem(
            onClick = onClick,
            startPadding = 0.dp,
            endPadding = 0.dp
        )
    }
}
