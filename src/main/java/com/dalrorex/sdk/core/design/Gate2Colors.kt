/*
 * Holds the SDK's theme colors as Compose int state, so composables that read them recompose when
 * a theme is applied. It also holds fixed colors for price tiers, flight status and cabin class,
 * which no theme changes. Each public color property reads a private MutableIntState, and its
 * internal setter writes that same holder, so code outside the module can read it but not assign
 * it. applyTheme copies every theme color from a Gate2Theme into these holders and also pushes
 * spacing, shape, typography, component and Material 3 surface values into ThemeTokens.
 * resetColors goes through applyTheme with a default Gate2Theme, while updateColors overwrites
 * only the primary and secondary values it is given.
 */
package com.dalrorex.sdk.core.design

import androidx.compose.runtime.mutableIntStateOf
import com.dalrorex.sdk.core.config.Gate2Theme
import app.esim.ThemeTokens

/**
 * Gate2 SDK Color Palette.
 *
 * Theme colors use mutable state that updates when theme changes.
 * Semantic colors for flight status, prices, and cabin classes are constants.
 */
object Gate2Colors {

    // =============================================================
    // State Holders for Theme Colors (reactive updates)
    // =============================================================

    private val primaryState = mutableIntStateOf(0xFF1A73E8.toInt())
    /**
     * Each default is an ARGB literal whose alpha byte is 0xFF. Such a literal exceeds
     * Int.MAX_VALUE, so Kotlin types it as Long, and toInt keeps the same 32 bits as a negative
     * Int; for example, 0xFFFFFFFF.toInt() is -1.
     */
    private val primaryDarkState = mutableIntStateOf(0xFF1557B0.toInt())
    private val primaryLightState = mutableIntStateOf(0xFF4A90D9.toInt())
    private val onPrimaryState = mutableIntStateOf(0xFFFFFFFF.toInt())

    /**
     * updateColors can write only the first three secondary holders. onSecondaryState changes only
     * through applyTheme or the OnSecondary setter.
     */
    private val secondaryState = mutableIntStateOf(0xFF34A853.toInt())
    private val secondaryDarkState = mutableIntStateOf(0xFF2E7D4A.toInt())
    private val secondaryLightState = mutableIntStateOf(0xFF5CBC6E.toInt())
    private val onSecondaryState = mutableIntStateOf(0xFFFFFFFF.toInt())

    /**
     * These background holders keep their starting values until applyTheme runs or one of their
     * setters is called. Nothing else in this object writes them.
     */
    private val backgroundState = mutableIntStateOf(0xFFFFFFFF.toInt())
    private val surfaceState = mutableIntStateOf(0xFFF8F9FA.toInt())
    private val cardState = mutableIntStateOf(0xFFFFFFFF.toInt())
    private val dividerState = mutableIntStateOf(0xFFE8EAED.toInt())
    private val borderState = mutableIntStateOf(0xFFDADCE0.toInt())

    /**
     * The text holders are filled from theme.textColors by applyTheme, except textOnPrimaryState.
     */
    private val textPrimaryState = mutableIntStateOf(0xFF202124.toInt())
    private val textSecondaryState = mutableIntStateOf(0xFF5F6368.toInt())
    private val textHintState = mutableIntStateOf(0xFF9AA0A6.toInt())
    private val textDisabledState = mutableIntStateOf(0xFFBDC1C6.toInt())
    private val textLinkState = mutableIntStateOf(0xFF1A73E8.toInt())
    /**
     * applyTheme fills this holder from primaryColors.onPrimary rather than from textColors. After
     * any theme is applied, TextOnPrimary and OnPrimary therefore hold the same value.
     */
    private val textOnPrimaryState = mutableIntStateOf(0xFFFFFFFF.toInt())

    /**
     * These defaults share their values with some of the const colors further down. Only these
     * holders follow applyTheme, so the two stop matching once a theme sets other status colors.
     */
    private val successState = mutableIntStateOf(0xFF34A853.toInt())
    private val warningState = mutableIntStateOf(0xFFFBBC04.toInt())
    private val errorState = mutableIntStateOf(0xFFEA4335.toInt())
    private val infoState = mutableIntStateOf(0xFF4285F4.toInt())

    // =============================================================
    // Primary Colors (Blue) - Actions and interactive elements
    // =============================================================
    var Primary: Int
        get() = primaryState.intValue
        /**
         * Reading intValue during composition records a snapshot read, so any composable that read
         * Primary recomposes after the holder is written. The setter is internal, so only code in
         * this module can assign it.
         */
        internal set(value) { primaryState.intValue = value }
    /**
     * PrimaryDark and every later theme property use the same read-through pattern. A color copied
     * into a plain local or field is read once and does not follow later theme changes.
     */
    var PrimaryDark: Int
        get() = primaryDarkState.intValue
        internal set(value) { primaryDarkState.intValue = value }
    var PrimaryLight: Int
        get() = primaryLightState.intValue
        internal set(value) { primaryLightState.intValue = value }
    var OnPrimary: Int
        get() = onPrimaryState.intValue
        /**
         * Writing OnPrimary does not update TextOnPrimary or ThemeTokens.onPrimary, which are
         * separate holders.
         */
        internal set(value) { onPrimaryState.intValue = value }

    // =============================================================
    // Secondary Colors (Green) - Success and highlights
    // =============================================================
    var Secondary: Int
        get() = secondaryState.intValue
        /**
         * The Secondary setter and updateColors(secondary = ...) write the same holder, so the
         * later call wins.
         */
        internal set(value) { secondaryState.intValue = value }
    var SecondaryDark: Int
        get() = secondaryDarkState.intValue
        internal set(value) { secondaryDarkState.intValue = value }
    var SecondaryLight: Int
        get() = secondaryLightState.intValue
        internal set(value) { secondaryLightState.intValue = value }
    var OnSecondary: Int
        get() = onSecondaryState.intValue
        internal set(value) { onSecondaryState.intValue = value }

    // =============================================================
    // Background Colors
    // =============================================================
    var Background: Int
        get() = backgroundState.intValue
        /**
         * A value written through this setter is lost on the next applyTheme or resetColors,
         * because both overwrite all 23 theme holders.
         */
        internal set(value) { backgroundState.intValue = value }
    var Surface: Int
        get() = surfaceState.intValue
        internal set(value) { surfaceState.intValue = value }
    var Card: Int
        get() = cardState.intValue
        internal set(value) { cardState.intValue = value }
    var Divider: Int
        get() = dividerState.intValue
        internal set(value) { dividerState.intValue = value }
    var Border: Int
        get() = borderState.intValue
        internal set(value) { borderState.intValue = value }

    // =============================================================
    // Text Colors
    // =============================================================
    var TextPrimary: Int
        get() = textPrimaryState.intValue
        /**
         * Like the other text setters, this one writes only its own holder and has no effect on
         * ThemeTokens.
         */
        internal set(value) { textPrimaryState.intValue = value }
    var TextSecondary: Int
        get() = textSecondaryState.intValue
        internal set(value) { textSecondaryState.intValue = value }
    var TextHint: Int
        get() = textHintState.intValue
        internal set(value) { textHintState.intValue = value }
    var TextDisabled: Int
        get() = textDisabledState.intValue
        internal set(value) { textDisabledState.intValue = value }
    var TextLink: Int
        get() = textLinkState.intValue
        internal set(value) { textLinkState.intValue = value }
    var TextOnPrimary: Int
        get() = textOnPrimaryState.intValue
        internal set(value) { textOnPrimaryState.intValue = value }

    // =============================================================
    // Status Colors
    // =============================================================
    var Success: Int
        get() = successState.intValue
        /**
         * Success is theme-driven, unlike PriceLow and FlightOnTime, which start with the same
         * value but never change.
         */
        internal set(value) { successState.intValue = value }
    var Warning: Int
        get() = warningState.intValue
        internal set(value) { warningState.intValue = value }
    var Error: Int
        get() = errorState.intValue
        internal set(value) { errorState.intValue = value }
    var Info: Int
        get() = infoState.intValue
        internal set(value) { infoState.intValue = value }

    // =============================================================
    // Price Tier Colors (semantic, not theme-dependent)
    // =============================================================
    const val PriceLow: Int = 0xFF34A853.toInt()
    /**
     * As a const, PriceMedium is inlined into callers at compile time, so it has no state holder
     * and ignores applyTheme.
     */
    const val PriceMedium: Int = 0xFFFBBC04.toInt()
    const val PriceHigh: Int = 0xFFEA4335.toInt()

    // =============================================================
    // Flight Status Colors (semantic, not theme-dependent)
    // =============================================================
    const val FlightOnTime: Int = 0xFF34A853.toInt()
    /**
     * The flight status colors are compile-time constants as well, so reading them never
     * subscribes a composable to theme changes.
     */
    const val FlightDelayed: Int = 0xFFFBBC04.toInt()
    const val FlightCancelled: Int = 0xFFEA4335.toInt()
    const val FlightBoarding: Int = 0xFF4285F4.toInt()

    // =============================================================
    // Cabin Class Colors (semantic, not theme-dependent)
    // =============================================================
    const val CabinEconomy: Int = 0xFF5F6368.toInt()
    /**
     * The cabin class colors are fixed values, identical for every theme.
     */
    const val CabinPremiumEconomy: Int = 0xFF4285F4.toInt()
    const val CabinBusiness: Int = 0xFF9334E6.toInt()
    const val CabinFirst: Int = 0xFFF9AB00.toInt()

    // =============================================================
    // Internal Functions
    // =============================================================

    /**
     * Apply theme colors, sizes, shapes, and typography.
     */
    internal fun applyTheme(theme: Gate2Theme) {
        // Colors
        primaryState.intValue = theme.primaryColors.main
        // Each assignment is an independent state write, so the final values depend only on the
        // theme passed in, not on the order of these lines. A color group added to Gate2Theme
        // keeps its old value unless it is also copied here.
        primaryDarkState.intValue = theme.primaryColors.dark
        primaryLightState.intValue = theme.primaryColors.light
        onPrimaryState.intValue = theme.primaryColors.onPrimary

        // The secondary holders come from theme.secondaryColors, one field each.
        secondaryState.intValue = theme.secondaryColors.main
        secondaryDarkState.intValue = theme.secondaryColors.dark
        secondaryLightState.intValue = theme.secondaryColors.light
        onSecondaryState.intValue = theme.secondaryColors.onSecondary

        // Background, Surface and the other base holders read theme.backgroundColors, not
        // theme.surfaceColors.
        backgroundState.intValue = theme.backgroundColors.background
        surfaceState.intValue = theme.backgroundColors.surface
        cardState.intValue = theme.backgroundColors.card
        dividerState.intValue = theme.backgroundColors.divider
        borderState.intValue = theme.backgroundColors.border

        // Five text holders read theme.textColors, and the sixth is taken from the primary group.
        textPrimaryState.intValue = theme.textColors.primary
        textSecondaryState.intValue = theme.textColors.secondary
        textHintState.intValue = theme.textColors.hint
        textDisabledState.intValue = theme.textColors.disabled
        textLinkState.intValue = theme.textColors.link
        textOnPrimaryState.intValue = theme.primaryColors.onPrimary

        // The status holders read theme.statusColors, which is a different source from the
        // success, warning, error and info entries written into ThemeTokens later on.
        successState.intValue = theme.statusColors.success
        warningState.intValue = theme.statusColors.warning
        errorState.intValue = theme.statusColors.error
        infoState.intValue = theme.statusColors.info

        // Spacing
        ThemeTokens.xxs.intValue = theme.spacing.xxs
        // Spacing is stored only in ThemeTokens and has no copy in Gate2Colors. Code that needs
        // spacing must read ThemeTokens, using the same intValue setter pattern shown here.
        ThemeTokens.xs.intValue = theme.spacing.xs
        ThemeTokens.sm.intValue = theme.spacing.sm
        ThemeTokens.md.intValue = theme.spacing.md
        ThemeTokens.lg.intValue = theme.spacing.lg
        ThemeTokens.xl.intValue = theme.spacing.xl
        ThemeTokens.xxl.intValue = theme.spacing.xxl
        ThemeTokens.xxxl.intValue = theme.spacing.xxxl

        // Shapes
        ThemeTokens.cardRadius.intValue = theme.shapes.cardRadius
        // Corner radii are written as plain ints, exactly as the theme holds them; no unit
        // conversion happens here.
        ThemeTokens.buttonRadius.intValue = theme.shapes.buttonRadius
        ThemeTokens.inputRadius.intValue = theme.shapes.inputRadius
        ThemeTokens.chipRadius.intValue = theme.shapes.chipRadius
        ThemeTokens.bottomSheetRadius.intValue = theme.shapes.bottomSheetRadius
        ThemeTokens.dialogRadius.intValue = theme.shapes.dialogRadius
        ThemeTokens.imageRadius.intValue = theme.shapes.imageRadius

        // Typography
        ThemeTokens.displayLarge.intValue = theme.typography.displayLarge
        // Typography values are copied straight from theme.typography as ints, one token per
        // Material type-scale name.
        ThemeTokens.displayMedium.intValue = theme.typography.displayMedium
        ThemeTokens.displaySmall.intValue = theme.typography.displaySmall
        ThemeTokens.headlineLarge.intValue = theme.typography.headlineLarge
        ThemeTokens.headlineMedium.intValue = theme.typography.headlineMedium
        ThemeTokens.headlineSmall.intValue = theme.typography.headlineSmall
        ThemeTokens.titleLarge.intValue = theme.typography.titleLarge
        ThemeTokens.titleMedium.intValue = theme.typography.titleMedium
        ThemeTokens.titleSmall.intValue = theme.typography.titleSmall
        ThemeTokens.bodyLarge.intValue = theme.typography.bodyLarge
        ThemeTokens.bodyMedium.intValue = theme.typography.bodyMedium
        ThemeTokens.bodySmall.intValue = theme.typography.bodySmall
        ThemeTokens.labelLarge.intValue = theme.typography.labelLarge
        ThemeTokens.labelMedium.intValue = theme.typography.labelMedium
        ThemeTokens.labelSmall.intValue = theme.typography.labelSmall

        // Components
        ThemeTokens.cardElevation.intValue = theme.components.cardElevation
        // The component sizes follow the same direct copy. Any scaling or unit handling is left to
        // the readers of ThemeTokens.
        ThemeTokens.cardBorderWidth.intValue = theme.components.cardBorderWidth
        ThemeTokens.buttonHeight.intValue = theme.components.buttonHeight
        ThemeTokens.buttonSmallHeight.intValue = theme.components.buttonSmallHeight
        ThemeTokens.buttonLargeHeight.intValue = theme.components.buttonLargeHeight
        ThemeTokens.inputHeight.intValue = theme.components.inputHeight
        ThemeTokens.inputCompactHeight.intValue = theme.components.inputCompactHeight
        ThemeTokens.iconSizeSmall.intValue = theme.components.iconSizeSmall
        ThemeTokens.iconSizeMedium.intValue = theme.components.iconSizeMedium
        ThemeTokens.iconSizeLarge.intValue = theme.components.iconSizeLarge
        ThemeTokens.iconSizeXLarge.intValue = theme.components.iconSizeXLarge
        ThemeTokens.listItemMinHeight.intValue = theme.components.listItemMinHeight
        ThemeTokens.listItemPadding.intValue = theme.components.listItemPadding
        ThemeTokens.dividerThickness.intValue = theme.components.dividerThickness
        ThemeTokens.bottomSheetPeekHeight.intValue = theme.components.bottomSheetPeekHeight
        ThemeTokens.avatarSizeSmall.intValue = theme.components.avatarSizeSmall
        ThemeTokens.avatarSizeMedium.intValue = theme.components.avatarSizeMedium
        ThemeTokens.avatarSizeLarge.intValue = theme.components.avatarSizeLarge
        ThemeTokens.fabSize.intValue = theme.components.fabSize
        ThemeTokens.fabSmallSize.intValue = theme.components.fabSmallSize
        ThemeTokens.progressStrokeWidth.intValue = theme.components.progressStrokeWidth
        ThemeTokens.progressSize.intValue = theme.components.progressSize

        // Material 3 Surface & Semantic Colors
        ThemeTokens.background.intValue = theme.surfaceColors.background
        // ThemeTokens.background and ThemeTokens.surface come from surfaceColors, while the
        // Background and Surface properties above come from backgroundColors. For the same theme,
        // the two pairs can therefore hold different values.
        ThemeTokens.surface.intValue = theme.surfaceColors.surface
        ThemeTokens.surfaceVariant.intValue = theme.surfaceColors.surfaceVariant
        ThemeTokens.surfaceTint.intValue = theme.surfaceColors.surfaceTint
        ThemeTokens.inverseSurface.intValue = theme.surfaceColors.inverseSurface
        ThemeTokens.onBackground.intValue = theme.surfaceColors.onBackground
        ThemeTokens.onSurface.intValue = theme.surfaceColors.onSurface
        ThemeTokens.onSurfaceVariant.intValue = theme.surfaceColors.onSurfaceVariant
        ThemeTokens.outline.intValue = theme.surfaceColors.outline
        ThemeTokens.outlineVariant.intValue = theme.surfaceColors.outlineVariant
        ThemeTokens.scrim.intValue = theme.surfaceColors.scrim
        // ThemeTokens.onPrimary comes from surfaceColors.onPrimary, whereas OnPrimary and
        // TextOnPrimary come from primaryColors.onPrimary.
        ThemeTokens.onPrimary.intValue = theme.surfaceColors.onPrimary
        ThemeTokens.primaryContainer.intValue = theme.surfaceColors.primaryContainer
        ThemeTokens.onPrimaryContainer.intValue = theme.surfaceColors.onPrimaryContainer
        // ThemeTokens.onSecondary is likewise independent of OnSecondary and reads its value from
        // surfaceColors.
        ThemeTokens.onSecondary.intValue = theme.surfaceColors.onSecondary
        ThemeTokens.secondaryContainer.intValue = theme.surfaceColors.secondaryContainer
        ThemeTokens.onSecondaryContainer.intValue = theme.surfaceColors.onSecondaryContainer
        // The tertiary colors exist only in ThemeTokens and have no matching property in
        // Gate2Colors.
        ThemeTokens.tertiary.intValue = theme.surfaceColors.tertiary
        ThemeTokens.onTertiary.intValue = theme.surfaceColors.onTertiary
        ThemeTokens.tertiaryContainer.intValue = theme.surfaceColors.tertiaryContainer
        ThemeTokens.onTertiaryContainer.intValue = theme.surfaceColors.onTertiaryContainer
        // Semantic
        ThemeTokens.success.intValue = theme.surfaceColors.success
        // The semantic success, warning, error and info sets each carry four values: the color,
        // its on-color, a container color and an on-container color. All of them are taken from
        // surfaceColors.
        ThemeTokens.onSuccess.intValue = theme.surfaceColors.onSuccess
        ThemeTokens.successContainer.intValue = theme.surfaceColors.successContainer
        ThemeTokens.onSuccessContainer.intValue = theme.surfaceColors.onSuccessContainer
        ThemeTokens.warning.intValue = theme.surfaceColors.warning
        ThemeTokens.onWarning.intValue = theme.surfaceColors.onWarning
        ThemeTokens.warningContainer.intValue = theme.surfaceColors.warningContainer
        ThemeTokens.onWarningContainer.intValue = theme.surfaceColors.onWarningContainer
        // ThemeTokens.error is separate from the Error property, which applyTheme fills from
        // statusColors.error.
        ThemeTokens.error.intValue = theme.surfaceColors.error
        ThemeTokens.onError.intValue = theme.surfaceColors.onError
        ThemeTokens.errorContainer.intValue = theme.surfaceColors.errorContainer
        ThemeTokens.onErrorContainer.intValue = theme.surfaceColors.onErrorContainer
        ThemeTokens.info.intValue = theme.surfaceColors.info
        ThemeTokens.onInfo.intValue = theme.surfaceColors.onInfo
        ThemeTokens.infoContainer.intValue = theme.surfaceColors.infoContainer
        ThemeTokens.onInfoContainer.intValue = theme.surfaceColors.onInfoContainer
        // Inverse
        ThemeTokens.inverseOnSurface.intValue = theme.surfaceColors.inverseOnSurface
        // The inverse colors are the last writes. When applyTheme returns, every color, spacing,
        // shape, typography and component token listed here matches the theme.
        ThemeTokens.inversePrimary.intValue = theme.surfaceColors.inversePrimary
    }

    /**
     * Reset colors to defaults.
     */
    internal fun resetColors() {
        // Builds Gate2Theme with its default arguments and applies it. Besides the colors, this
        // also resets every spacing, shape, typography, component and surface token in
        // ThemeTokens.
        applyTheme(Gate2Theme())
    }

    /**
     * Update individual color values.
     */
    internal fun updateColors(
        primary: Int? = null,
        primaryDark: Int? = null,
        primaryLight: Int? = null,
        secondary: Int? = null,
        secondaryDark: Int? = null,
        secondaryLight: Int? = null,
    ) {
        // A null argument leaves that holder unchanged, so calling with no arguments changes
        // nothing. This function touches no on-colors and no ThemeTokens; for example, passing
        // primary updates Primary while OnPrimary and ThemeTokens keep their previous values.
        primary?.let { primaryState.intValue = it }
        primaryDark?.let { primaryDarkState.intValue = it }
        primaryLight?.let { primaryLightState.intValue = it }
        secondary?.let { secondaryState.intValue = it }
        secondaryDark?.let { secondaryDarkState.intValue = it }
        secondaryLight?.let { secondaryLightState.intValue = it }
    }
}
