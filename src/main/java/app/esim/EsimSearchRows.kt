/*
 * Compose pieces for the destination search list. They include a card row for a region, a plain
 * clickable row for a country and a card for the popular-countries grid. There are also shimmer
 * placeholders for a section header, the popular grid and a region row. The region card, the
 * popular card and both card placeholders share the same 14 dp rounded shape, card background
 * color and zero elevation, so the placeholders look like the loaded cards. None of them keeps
 * state; each takes an onClick lambda or nothing, and the caller decides what a tap does.
 */
package app.esim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dalrorex.sdk.esim.R

/**
 * One region as a card row: region icon, name and a chevron. The paddings set the gap to the
 * list edges.
 */
@Composable
fun Region.regionListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp
) {
    // The padding comes after fillMaxWidth in the modifier handed to Card, so it insets the card's
    // surface and works as a margin. With the defaults that is 16 dp from each list edge and 4 dp
    // above and below, which leaves 8 dp between stacked cards.
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = startPadding, end = endPadding, top = 4.dp, bottom = 4.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified turns tinting off, so the region drawable keeps its own colors.
            // The null description leaves this decorative icon out of accessibility.
            Icon(
                painter = painterResource(R.drawable.im_region),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(12.dp))
            // name is the receiver Region's name. The weight gives the text all the width left
            // after the icon, the spacer and the chevron, so the chevron stays at the end and a
            // long name is cut to one line with an ellipsis.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                color = EsimThemeColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = EsimThemeColors.iconTint
            )
        }
    }
}

/**
 * One country as a plain row: flag, name and a chevron.
 */
@Composable
fun countrySearchItem(
    country: Country,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the padded area belongs to the tap target and the ripple
    // covers the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag is the text CountryFlag.flagEmoji returns for the country code, drawn at
        // headline size.
        Text(
            text = CountryFlag.flagEmoji(country.code),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = country.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = EsimThemeColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // No size is set, so the chevron takes Icon's default 24 dp, the same size regionListItem
        // sets explicitly.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = EsimThemeColors.iconTint
        )
    }
}

/**
 * One card of the popular-countries grid: flag above the name.
 */
@Composable
fun PopularCountryCard(
    country: Country,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the Card without a width, so the grid row that places the card
    // sets its width.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Text(
                text = CountryFlag.flagEmoji(country.code),
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Names may wrap to two lines here before being cut with an ellipsis, where the list
            // rows allow only one.
            Text(
                text = country.name,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = EsimThemeColors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Placeholder for a section title and its description.
 */
@Composable
fun shimmerSectionHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The two bars are 40% and 70% of the width and 16 dp and 12 dp tall, with the column's 6
        // dp gap between them.
        ShimmerLoading(widthFraction = 0.4f, height = 16.dp, cornerRadius = 4.dp)
        ShimmerLoading(widthFraction = 0.7f, height = 12.dp, cornerRadius = 4.dp)
    }
}

/**
 * Placeholder for the popular grid: two rows of two cards, laid out like the loaded grid.
 */
@Composable
fun shimmerPopularGrid() {
    // Two rows of two cards make four placeholders. Within each row, weight(1f) splits the width
    // left after the 16 dp side padding and the 12 dp gap evenly between the two cards.
    repeat(2) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            repeat(2) {
                // Shape, container color and elevation match PopularCountryCard; the inner content
                // is EsimSearchComposables.ShimmerPopularCardContent.
                Card(
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    content = EsimSearchComposables.ShimmerPopularCardContent
                )
            }
        }
    }
}

/**
 * Placeholder for one region row.
 */
@Composable
fun shimmerRegionItem() {
    // The 16 dp horizontal and 4 dp vertical padding equals regionListItem's defaults, so this
    // placeholder takes the same place as a loaded region card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        content = EsimSearchComposables.ShimmerRegionCardContent
    )
}
