package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

/**
 * Renders one lazy-list row. Every index the list passes must be valid for items, or items[index]
 * throws.
 */
class ItemsListContent(
    private val items: List<ItemTitle>,
    private val onClick: (ItemTitle) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Each argument has two bits in changed. When the caller left them zero, the composer
        // decides whether that argument changed.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped, keeping its previous output, only when the masked bits show scope
        // and index unchanged.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            val item = items[index]

            // The click callback is remembered per callback and item.
            composer.startReplaceGroup(870659517)
            // Non-short-circuit or runs both changed checks on every pass.
            val invalid = composer.changed(onClick) or composer.changed(item)
            var onItemClick = composer.rememberedValue()
            if (invalid || onItemClick === Composer.Empty) {
                onItemClick = {
                    onClick(item)
                }
                composer.updateRememberedValue(onItemClick)
            }
            @Suppress("UNCHECKED_CAST")
            regionListItem(
                item,
                onItemClick as () -> Unit,
                null,
                0.dp,
                0.dp,
                composer,
                0,
                28,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
