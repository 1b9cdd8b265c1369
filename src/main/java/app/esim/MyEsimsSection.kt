/*
 * Composes a section that titles a list of eSIM orders and previews at most one of them as a
 * tappable card, with placeholder cards while loading. MyEsimsSection chooses between
 * ShimmerMyEsimCard and MyEsimCard. Each card takes its icon from OrderLocationIcon, its badge
 * from StatusChip, its dates from formatDate and its usage bar from DataUsageSection. Taps are not
 * handled here but passed to the caller through onSeeAll and onOrderSelected. StatusChip,
 * OrderLocationIcon and formatDate are internal, so other code in the module can reuse them.
 */
package app.esim

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalrorex.sdk.esim.R

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Stateless section: the caller owns the order list and loading flag, and recomposition redraws
 * the header and either placeholders or the first order.
 */
@Composable
internal fun MyEsimsSection(
    orders: List<MyEsimOrder>,
    loading: Boolean,
    onSeeAll: () -> Unit,
    onOrderSelected: (MyEsimOrder) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Header row with "See all" link
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.esim_my_esims_title),
                style = MaterialTheme.typography.titleMedium,
                color = EsimThemeColors.textPrimary,
                fontWeight = FontWeight.Bold,
            )
            // Only this text is clickable, so the tap area for "See all" is the text bounds and
            // not the whole header row.
            Text(
                text = stringResource(R.string.esim_my_esims_see_all),
                style = MaterialTheme.typography.bodyMedium,
                color = EsimThemeColors.accentColor,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable { onSeeAll() },
            )
        }

        // While loading, exactly two placeholder cards appear whatever orders holds; the orders
        // list is ignored until loading is false.
        if (loading) {
            // The count of two is fixed and does not follow the number of orders that will arrive.
            repeat(2) {
                ShimmerMyEsimCard(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 4.dp,
                    ),
                )
            }
        } else {
            // Preview only the first order
            orders.take(1).forEach { order ->
                MyEsimCard(
                    esim = order,
                    onClick = { onOrderSelected(order) },
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 4.dp,
                    ),
                )
            }
        }

        // An empty orders list with loading false leaves only the header and this spacer, with no
        // empty-state message.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Builds one order card from three stacked parts: identity and status, then order number, date and
 * duration or expiration, then an optional usage bar.
 */
@Composable
private fun MyEsimCard(
    esim: MyEsimOrder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing onClick to Card makes the whole card surface the tap target, which reports the order
    // through the callback from MyEsimsSection.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            // Row 1: Flag + Name + Status badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Emoji flag or region icon
                OrderLocationIcon(
                    locationCode = esim.locationCode,
                    locationType = esim.locationType,
                    modifier = Modifier.size(30.dp),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The weight makes this column take the width left over after the icon and chip,
                // so long names are ellipsized and the chip stays at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    // Falls back from location to plan title to order id, so a title shows
                    // whenever the id is present.
                    Text(
                        text = esim.location ?: esim.planTitle ?: esim.id,
                        style = MaterialTheme.typography.bodyMedium,
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 14.sp,
                    )
                    // The provider line is omitted for both null and empty names, so the card
                    // keeps its height for those orders.
                    if (!esim.providerName.isNullOrEmpty()) {
                        Text(
                            text = esim.providerName,
                            style = MaterialTheme.typography.bodySmall,
                            color = EsimThemeColors.textSecondary,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))

                StatusChip(status = esim.status)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Row 2: Order number + Date + Duration/Expiration
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.esim_my_esims_order_number),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp,
                    )
                    // Shows at most the first eight characters, upper-cased; a shorter id is shown
                    // whole.
                    Text(
                        text = esim.id.take(8).uppercase(),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                Column {
                    Text(
                        text = stringResource(R.string.esim_my_esims_date),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp,
                    )
                    // formatDate turns a missing or unparsable activation date into a dash.
                    Text(
                        text = formatDate(esim.activationDate),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                // Label and value here must agree: both test the same isActive flag, so an active
                // order shows a duration and every other status shows an expiration date.
                Column {
                    // Show duration for active eSims, expiration date for others
                    val isActive = esim.status == EsimStatus.ACTIVE
                    Text(
                        text = if (isActive) {
                            stringResource(R.string.esim_my_esims_duration)
                        } else {
                            stringResource(R.string.esim_my_esims_expiration)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp,
                    )
                    Text(
                        text = if (isActive) {
                            // A null duration shows a dash instead of a formatted day count.
                            esim.durationDays?.let {
                                stringResource(R.string.esim_detail_days, it)
                            } ?: "—"
                        } else {
                            formatDate(esim.expirationDate)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                }
            }

            // Data usage bar — skipped for expired eSIMs and for those without an allowance
            val skipUsage = esim.status == EsimStatus.EXPIRED ||
                !esim.hasAllowance

            if (!skipUsage) {
                Spacer(modifier = Modifier.height(8.dp))
                // Null usage or allowance values are passed on as zero.
                DataUsageSection(
                    usedMb = esim.usedMb ?: 0L,
                    totalMb = esim.totalAllowanceMb ?: 0L,
                    accentColor = EsimThemeColors.accentColor,
                )
            }
        }
    }
}

/**
 * Maps each status to a label, background and text colour, then draws the label in a small rounded
 * box.
 */
@Composable
internal fun StatusChip(
    status: EsimStatus,
    modifier: Modifier = Modifier,
) {
    // The when covers every EsimStatus value with no else, so a new status value must get its own
    // branch here before this compiles.
    val (label, bgColor, textColor) = when (status) {
        EsimStatus.ACTIVE -> Triple(
            stringResource(R.string.esim_my_esims_status_active),
            Color(0xFFC6FFC7), // green chip bg
            Color(0xFF006E2C), // green chip text
        )
        // INSTALLED reuses the active label and green colors, so the user sees it as active.
        EsimStatus.INSTALLED -> Triple(
            stringResource(R.string.esim_my_esims_status_active),
            Color(0xFFC6FFC7),
            Color(0xFF006E2C),
        )
        // Expired chips use fixed red colours that do not change with the theme.
        EsimStatus.EXPIRED -> Triple(
            stringResource(R.string.esim_my_esims_status_expired),
            Color(0xFFFFCDD2), // red chip bg
            Color(0xFFC62828), // red chip text
        )
        EsimStatus.FINISHED -> Triple(
            stringResource(R.string.esim_my_esims_status_finished),
            EsimThemeColors.chipBackground,
            EsimThemeColors.textSecondary,
        )
        // This branch and FINISHED take theme colors; the other chips use fixed colors regardless
        // of theme.
        EsimStatus.UNKNOWN -> Triple(
            when (status) {
                EsimStatus.ACTIVE -> "Active"
                EsimStatus.EXPIRED -> "Expired"
                EsimStatus.FINISHED -> "Finished"
                EsimStatus.INSTALLED -> "Installed"
                EsimStatus.UNKNOWN -> "Unknown"
            },
            EsimThemeColors.chipBackground,
            EsimThemeColors.textSecondary,
        )
    }

    // Clipping comes before background so the fill takes the rounded shape, and padding comes
    // after so it sits inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(bgColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Shows the card frame of MyEsimCard with a single block of the chip colour inside, so the loading
 * state has about the same width and shape as a real card.
 */
@Composable
private fun ShimmerMyEsimCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = EsimThemeColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // Placeholder shown while orders load
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(EsimThemeColors.chipBackground),
            )
        }
    }
}

/**
 * Shows a flag emoji for a two-letter country code, and a region image for anything else.
 */
@Composable
internal fun OrderLocationIcon(
    locationCode: String?,
    locationType: String?,
    modifier: Modifier = Modifier,
) {
    // Any of three cases picks the region image: a type of "region" in any letter case, a null
    // code, or a code whose length is not two.
    val isRegion = locationType?.lowercase() == "region" || locationCode == null || locationCode.length != 2
    if (isRegion) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.im_region),
            contentDescription = null,
            modifier = modifier,
            tint = Color.Unspecified,
        )
    } else {
        // Reaching here means locationCode is non-null with length two, because isRegion is true
        // for every other code.
        Text(
            text = locationCode.countryFlag(),
            modifier = modifier,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

// Maps a two-letter country code to its regional-indicator flag emoji
private fun String.countryFlag(): String {
    // Any input not exactly two characters long returns this fixed fallback string.
    if (length != 2) return "\ud83c\udff3\ufe0f"
    // Shifts each letter from the A-Z range into the regional-indicator range: for "us", U gives
    // 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA and S gives 0x1F1F8, a pair that renders as a flag.
    val first = Character.codePointAt(uppercase(), 0) - 0x41 + 0x1F1E6
    val second = Character.codePointAt(uppercase(), 1) - 0x41 + 0x1F1E6
    // Each code point is above the 16-bit range, so toChars returns a surrogate pair for it.
    return String(Character.toChars(first)) + String(Character.toChars(second))
}

/**
 * Returns a day.month.year string in the device time zone, or a dash for null or unparsable input.
 */
internal fun formatDate(isoDate: String?): String {
    if (isoDate == null) return "—"
    return try {
        // LocalDateTime.parse needs an ISO local date-time with no offset or zone suffix; a
        // date-only string or a trailing "Z" throws and yields the dash.
        val dateTime = LocalDateTime.parse(isoDate)
        // The parsed time is taken as UTC and moved to the device zone, so the shown day can
        // differ from the stored one: 23:30 UTC on a month's last day shows the next month's first
        // day on a device at UTC+2.
        val zonedDateTime = dateTime.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
        // A formatter is built on each call, and the pattern gives two-digit day and month, for
        // example 05.03. before the four-digit year.
        zonedDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    } catch (_: Exception) {
        "—"
    }
}
