/*
 * Holds a composition local for ThemeTokens whose default, used when nothing is provided, is the
 * ThemeTokens object itself.
 */
package app.esim

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    val LocalThemeTokens: ProvidableCompositionLocal<ThemeTokens> = compositionLocalOf { defaultThemeTokens() }
    fun defaultThemeTokens(): ThemeTokens {
        return ThemeTokens
    }
}
