/*
 * Composable pieces for an eSIM list screen: a title, a back icon, a spinner row and a shimmer
 * skeleton card. Some are wrapped in private top-level lambda values, each created once when the
 * file is initialized. Their shapes match the content parameters that lazy-list item() and
 * items(count) accept.
 */
package app.esim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalrorex.sdk.esim.R

private val ScreenTitleLambda: @Composable () -> Unit =
    @Composable {
        ScreenTitle()
    }

private val BackIconLambda: @Composable () -> Unit =
    @Composable {
        BackIcon()
    }

/**
 * Receives the index that items(count) passes and ignores it, so every placeholder row looks the
 * same.
 */
private val PlaceholderItemLambda: @Composable LazyItemScope.(Int) -> Unit =
    @Composable { _ ->
        PlaceholderItem()
    }

private val LoadingIndicatorLambda: @Composable LazyItemScope.() -> Unit =
    @Composable {
        LoadingIndicator()
    }

private val EsimCardLambda: @Composable ColumnScope.() -> Unit =
    @Composable {
        EsimCard()
    }

@Composable
private fun ScreenTitle() {
    // The semi-bold weight overrides the weight of titleMedium and keeps its size.
    Text(
        text = stringResource(R.string.esim_my_esims_title),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun BackIcon() {
    // The AutoMirrored arrow flips in right-to-left layouts, and accessibility services read the
    // description aloud.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.esim_common_back),
    )
}

@Composable
private fun LazyItemScope.PlaceholderItem() {
    ShimmerOrderCard()
}

/**
 * The 24dp spinner sits inside 16dp padding on each side, so the row is 56dp tall and spans the
 * full width.
 */
@Composable
internal fun LazyItemScope.LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp,
            color = EsimThemeColors.accentColor,
        )
    }
}

/**
 * A skeleton card with a 12dp inset. The header row is 30dp (its tallest box), then an 8dp gap and
 * 28dp text stacks, so the card is 12+30+8+28+12 = 90dp tall.
 */
@Composable
private fun ColumnScope.EsimCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // This square 30dp box has 4dp rounded corners and sets the row height, and
            // CenterVertically centers the 14dp and 22dp boxes against it.
            ShimmerBox(
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) takes the width left by the fixed pieces, 30+8+8+60 = 106dp, so on a
            // 300dp inner row this bar is 194dp wide.
            ShimmerBox(
                modifier = Modifier
                    .weight(1f)
                    .height(14.dp),
            )
            Spacer(Modifier.width(8.dp))
            ShimmerBox(
                modifier = Modifier
                    .width(60.dp)
                    .height(22.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )
        }

        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each stack is a 12dp bar, a 4dp gap and a 12dp bar, 28dp tall, and as wide as its
            // widest bar, 64dp.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .width(40.dp)
                        .height(12.dp),
                )
                Spacer(Modifier.height(4.dp))
                ShimmerBox(
                    modifier = Modifier
                        .width(64.dp)
                        .height(12.dp),
                )
            }

            // After the 64dp-wide first stack, this gap puts the second stack's start 88dp from
            // the card's inner edge.
            Spacer(Modifier.width(24.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .width(30.dp)
                        .height(12.dp),
                )
                Spacer(Modifier.height(4.dp))
                ShimmerBox(
                    modifier = Modifier
                        .width(64.dp)
                        .height(12.dp),
                )
            }
        }
    }
}
