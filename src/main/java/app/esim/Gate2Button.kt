package app.esim

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button heights, read from the theme tokens on each use.
 */
enum class Gate2ButtonSize {
    Medium,
    Large;

    val height: Dp
        get() = when (this) {
            Medium -> ThemeTokens.buttonHeight.intValue.dp
            Large -> ThemeTokens.buttonLargeHeight.intValue.dp
        }
}

/**
 * Material 3 filled button styled with the app's theme tokens.
 *
 * Usage:
 * ```
 * Gate2Button(
 *     text = "Continue",
 *     onClick = { },
 *     size = Gate2ButtonSize.Large,
 *     fullWidth = true,
 *     containerColor = EsimThemeColors.accentColor
 * )
 * ```
 *
 * @param isLoading Shows a spinner in place of the text
 * @param fullWidth Fills the available width
 * @param containerColor Fill colour; the text is white
 */
@Composable
fun Gate2Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: Gate2ButtonSize = Gate2ButtonSize.Medium,
    fullWidth: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.primary
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
            .height(size.height),
        enabled = enabled,
        shape = RoundedCornerShape(ThemeTokens.buttonRadius.intValue.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = EsimThemeColors.WhiteColor
        )
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = EsimThemeColors.WhiteColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = text, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Outlined variant of [Gate2Button] for secondary actions.
 */
@Composable
fun Gate2OutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fullWidth: Boolean = false
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
            .height(Gate2ButtonSize.Medium.height),
        enabled = enabled,
        shape = RoundedCornerShape(ThemeTokens.buttonRadius.intValue.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = EsimThemeColors.textPrimary)
    ) {
        Text(text = text, fontWeight = FontWeight.SemiBold)
    }
}
