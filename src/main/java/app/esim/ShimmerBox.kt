/*
 * Draws animated loading placeholders in Compose. ShimmerBox fills its modifier's area with a
 * horizontal gradient that sweeps from left to right once per second and then restarts, clipped to
 * the theme's corner radius. ShimmerLoading sizes a ShimmerBox by width fraction and height, then
 * clips it again with its own radius.
 */
package app.esim

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier
) {
    val shimmerTransition = rememberInfiniteTransition(label = "shimmer")
    // translateAnim runs linearly from 0 to 1 over 1000 ms, then jumps back to 0 instead of
    // reversing.
    val translateAnim by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "shimmerPosition"
    )
    val brushColors = listOf(
        MaterialTheme.colorScheme.surfaceVariant,
        MaterialTheme.colorScheme.surface,
        MaterialTheme.colorScheme.surfaceVariant
    )
    // The light band is 500 px wide and moves 1000 px per cycle: at 0 it spans x from -500 to 0,
    // and at 0.5 it spans 0 to 500; past its ends the edge color fills the box.
    val brush = Brush.linearGradient(
        colors = brushColors,
        start = Offset(translateAnim * 1000f - 500f, 0f),
        end = Offset(translateAnim * 1000f, 0f)
    )

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ThemeTokens.cornerRadius.dp))
            .background(brush)
    )
}

/**
 * A [ShimmerBox] bar of the given width fraction, height and corner radius.
 */
@Composable
fun ShimmerLoading(
    modifier: Modifier = Modifier,
    widthFraction: Float,
    height: Dp,
    cornerRadius: Dp
) {
    // Both clips apply, so each visible corner follows the larger of cornerRadius and the theme
    // radius.
    ShimmerBox(
        modifier = modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
    )
}
