package app.esim

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Material 3 Filter Chip styled with the app's theme tokens.
 *
 * FilterChip is a chip that represents a selection or filter.
 *
 * Usage:
 * ```
 * var selected by remember { mutableStateOf(false) }
 *
 * Gate2FilterChip(
 *     label = "Filter",
 *     selected = selected,
 *     onSelectedChange = { selected = it }
 * )
 * ```
 *
 * @param label The label text displayed in the chip
 * @param selected Whether the chip is currently selected
 * @param onSelectedChange Called with the toggled selection when the chip is clicked
 * @param modifier Optional modifier
 * @param enabled Whether the chip is enabled
 * @param icon Optional leading icon (shown only when unselected)
 */
@Composable
fun Gate2FilterChip(
    label: String,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null
) {
    val shape = RoundedCornerShape(ThemeTokens.chipCornerRadius.dp)

    // onClick sends the negation of the current value and the chip keeps no state, so the caller
    // must pass the new value back as selected or the chip never changes. Only the selected colors
    // are overridden; unselected ones come from FilterChipDefaults.
    FilterChip(
        selected = selected,
        onClick = { onSelectedChange(!selected) },
        label = { Text(label) },
        modifier = modifier,
        enabled = enabled,
        leadingIcon = if (!selected) {
            // When unselected with no icon, leadingIcon is null and the chip reserves no leading
            // slot.
            icon?.let {
                {
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        } else {
            // Fixed leading icon while selected
            {
                // Sized 18.dp like the custom icon, so toggling keeps the leading slot the same
                // size.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
        },
        shape = shape,
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = Color(ThemeTokens.chipSelectedContainerColor),
            selectedLabelColor = Color(ThemeTokens.chipSelectedContentColor),
            selectedLeadingIconColor = Color(ThemeTokens.chipSelectedContentColor)
        )
    )
}
