/*
 * Renders the lazy-list row at an index as an OrderListCard for that order.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LazyItemContent(
    private val items: List<MyEsimOrder>,
    private val onItemClick: (MyEsimOrder) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val order = items[index]
        // Keyed on the callback and the order, so the task is rebuilt only when either one
        // changes.
        val onClick = remember(onItemClick, order) { OrderCallbackTask(onItemClick, order) }
        OrderListCard(
            order,
            onClick,
        )
    }
}
