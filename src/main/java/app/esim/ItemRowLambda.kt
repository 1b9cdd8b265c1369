/*
 * Renders one row of a lazy list. The countries stored at the given index are laid out side by
 * side as equal-width cards that share one height. A tap on a card passes that card's country to
 * the click callback.
 */
package app.esim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.dp

internal class ItemRowLambda(
    private val items: List<List<Country>>,
    private val onItemClick: (Country) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val rowCountries = items[index]
        Row(
            modifier = scope.run {
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            rowCountries.forEach { country ->
                PopularCountryCard(
                    country,
                    { onItemClick(country) },
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                )
            }
            // A lone country gets an empty spacer of equal weight, so with one card it fills half
            // the row width instead of all of it.
            if (rowCountries.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
