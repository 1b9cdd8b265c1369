/*
 * Draws one lazy-list row: takes the product at index, wraps it with the click handler in a
 * remembered Callback, and passes both to ProductCard.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * LazyColumn `items(items) { item -> ... }` 的条目内容：按条目缓存点击回调后绘制 ProductCard。
 */
class DetailListItemContent(
    private val items: List<EsimProduct>,
    private val onItemClick: (EsimProduct) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val r = items[index]
        // Keyed on both values, so a new Callback is built only when the handler or the product
        // changes.
        val cb = remember(onItemClick, r) { Callback(onItemClick, r) }
        ProductCard(r, cb)
    }
}
