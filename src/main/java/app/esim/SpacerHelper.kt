package app.esim

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacerHelper {
    /**
     * width is taken as dp, so 8f gives an 8 dp wide spacer.
     */
    @Composable
    fun HorizontalSpacer(width: Float, modifier: Modifier = Modifier) {
        Spacer(modifier.width(width.dp))
    }

    @Composable
    fun HorizontalSpacer(width: Dp, modifier: Modifier = Modifier) {
        Spacer(modifier.width(width))
    }
}
