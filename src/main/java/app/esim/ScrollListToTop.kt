/*
 * Suspends until the lazy list jumps, without animation, to its first item.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyListState

class ScrollListToTop(
    private val listState: LazyListState,
) {
    suspend fun run() {
        listState.scrollToItem(
            0,
        )
    }
}
