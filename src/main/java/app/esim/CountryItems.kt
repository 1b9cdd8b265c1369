/*
 * Turns a country list into lazy-list rows, each passing its own country back to the caller on
 * click.
 */
package app.esim

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Adds one clickable row per country.
 */
internal fun LazyListScope.countryItems(
    items: List<Country>,
    onItemClick: (Country) -> Unit
) {
    items(items) { country ->
        countrySearchItem(country = country, onClick = { onItemClick(country) })
    }
}
