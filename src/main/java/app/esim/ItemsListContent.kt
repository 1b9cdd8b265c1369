/*
 * Renders one row of a lazy region list: invoke reads the Region at index, which must be within
 * items or the lookup throws, and draws it as a region list item with zero side padding, wired to
 * onClick for that item.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class ItemsListContent(
    private val items: List<Region>,
    private val onClick: (Region) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // The click callback is remembered per callback and item.
        val onItemClick = remember(onClick, item) {
            {
                onClick(item)
            }
        }
        item.regionListItem(
            onItemClick,
            startPadding = 0.dp,
            endPadding = 0.dp,
        )
    }
}
