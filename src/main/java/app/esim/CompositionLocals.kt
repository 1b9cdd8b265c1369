package app.esim

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    /**
     * With no provider above it, reading this yields the ThemeTokens object itself.
     */
    val localDefaultState: ProvidableCompositionLocal<ThemeTokens> = compositionLocalOf { defaultState() }
    fun defaultState(): ThemeTokens {
        return ThemeTokens
    }
}
