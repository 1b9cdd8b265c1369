/*
 * Lazy-list item content that draws the country at the given index as a search item and passes
 * that same country to onItemClick when clicked.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ListItemsContent(val items: List<Country>, val onItemClick: (Country) -> Unit) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        val country = items[index]
        countrySearchItem(country, { onItemClick(country) })
    }
}
