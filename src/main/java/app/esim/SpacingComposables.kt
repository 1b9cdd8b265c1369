/*
 * Gives vertical gaps of a fixed height in Compose layouts. Float, Int and Dp overloads all end in
 * a Spacer whose height is set on the given modifier.
 */
package app.esim

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacingComposables {
    /**
     * The height is wrapped as Dp, so 8f gives an 8 dp tall spacer.
     */
    @Composable
    fun VerticalSpacer(height: Float, modifier: Modifier = Modifier) {
        Spacer(modifier.height(height.dp))
    }

    @Composable
    fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) {
        Spacer(modifier.height(height))
    }

    /**
     * The Int overload converts with Int.dp, so 12 gives a 12 dp gap without going through Float.
     */
    @Composable
    fun VerticalSpacer(height: Int, modifier: Modifier = Modifier) {
        Spacer(modifier.height(height.dp))
    }
}
