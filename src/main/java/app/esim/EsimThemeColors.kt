package app.esim

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Theme-aware colors for eSIM screens.
 *
 * These colors adapt to light/dark mode automatically based on system settings.
 * In light mode they follow the theme's surface colors (ThemeTokens, set by Gate2Theme).
 * Use these instead of static AppSettings colors for text, backgrounds, and UI elements.
 *
 * Dark Mode provides:
 * - Dark backgrounds for reduced eye strain
 * - Light text for readability
 * - Subtle borders for card separation
 * - Muted icons that don't overpower content
 */
object EsimThemeColors {
    /**
     * Accent color for eSIM (price/highlights) - always from config
     */
    val accentColor: Color
        get() = Color(AppSettings.accentColor)

    /**
     * Accent background (for selected states)
     * Light: transparent tint, Dark: more visible tint
     */
    val accentBackground: Color
        /**
         * These getters are Composable because isSystemInDarkTheme reads the current
         * configuration, so they can only be read during composition.
         */
        @Composable
        get() = if (isSystemInDarkTheme()) {
            accentColor.copy(alpha = 0.15f) // More visible in dark mode
        } else {
            // This reads AppSettings.accentColor directly, which gives the same value as
            // accentColor. Both read it on each access, so a changed setting shows on the next
            // recomposition.
            Color(AppSettings.accentColor).copy(alpha = 0.08f) // Lighter in light mode
        }

    // ========== Backgrounds ==========

    /**
     * Screen background - Light: theme background, Dark: #121212
     */
    val screenBackground: Color
        /**
         * Each getter checks dark mode on its own, so every color flips on the next recomposition
         * after the system theme changes.
         */
        @Composable
        get() = if (isSystemInDarkTheme()) {
            Color(0xFF121212) // Dark background
        } else {
            Color(ThemeTokens.background.intValue) // Light background
        }

    /**
     * Card/Surface background - Light: theme surface, Dark: #1E1E1E
     */
    val cardBackground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            Color(0xFF1E1E1E) // Dark surface
        } else {
            Color(ThemeTokens.surface.intValue) // Light surface
        }

    // ========== Text Colors ==========

    /**
     * Primary text - Light: theme onSurface, Dark: #E8EAED
     */
    val textPrimary: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            Color(0xFFE8EAED) // Light text for dark mode
        } else {
            Color(ThemeTokens.onSurface.intValue) // Dark text for light mode
        }

    /**
     * Secondary text - Light: theme onSurfaceVariant, Dark: #9AA0A6
     */
    val textSecondary: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            // This is the same value as the dark iconTint, but the two are separate literals, so
            // changing one leaves the other as it is.
            Color(0xFF9AA0A6) // Light secondary text
        } else {
            Color(ThemeTokens.onSurfaceVariant.intValue) // Muted secondary text
        }

    // ========== UI Elements ==========

    /**
     * Divider/Border color - Light: theme outlineVariant, Dark: #3C4043
     */
    val dividerColor: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            Color(0xFF3C4043) // Visible border in dark mode
        } else {
            Color(ThemeTokens.outlineVariant.intValue) // Subtle light gray
        }

    /**
     * Chip/Tag background - Light: theme surfaceVariant, Dark: #2C2C2C
     */
    val chipBackground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            Color(0xFF2C2C2C) // Visible chip background
        } else {
            Color(ThemeTokens.surfaceVariant.intValue) // Very light background
        }

    /**
     * Icon tint - Light: theme onSurfaceVariant, Dark: #9AA0A6
     */
    val iconTint: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            // This matches the dark textSecondary literal. Keep them in step by hand if they are
            // meant to stay equal.
            Color(0xFF9AA0A6) // Light icon for dark mode
        } else {
            Color(ThemeTokens.onSurfaceVariant.intValue) // Muted icon
        }

    // ========== Constants ==========

    /**
     * White color constant
     */
    val WhiteColor = Color.White
}
