/*
 * Groups the SDK's visual settings into one immutable value: six color sets plus spacing, shapes,
 * typography and component settings. A theme comes from the constructor, from the Builder (which
 * keeps one field per parameter and copies them into a new theme on build()), or from the
 * companion's factory and preset values. Any parameter left unset falls back to its
 * sub-configuration's default constructor, so a partial theme still has every setting filled.
 */
package com.dalrorex.sdk.core.config

import androidx.annotation.ColorInt

/**
 * Main theme configuration for Gate2 SDK.
 */
data class Gate2Theme(
    val primaryColors: PrimaryColors = PrimaryColors(),
    val secondaryColors: SecondaryColors = SecondaryColors(),
    val backgroundColors: BackgroundColors = BackgroundColors(),
    val textColors: TextColors = TextColors(),
    val statusColors: StatusColors = StatusColors(),
    val surfaceColors: SurfaceColors = SurfaceColors(),
    val spacing: SpacingConfig = SpacingConfig(),
    val shapes: ShapeConfig = ShapeConfig(),
    val typography: TypographyConfig = TypographyConfig(),
    val components: ComponentConfig = ComponentConfig()
) {
    /**
     * Builder for Gate2Theme
     */
    class Builder {
        /**
         * Each field starts at the same default as the matching constructor parameter, so an
         * untouched Builder builds the same settings as Gate2Theme().
         */
        private var primaryColors: PrimaryColors = PrimaryColors()
        private var secondaryColors: SecondaryColors = SecondaryColors()
        private var backgroundColors: BackgroundColors = BackgroundColors()
        private var textColors: TextColors = TextColors()
        private var statusColors: StatusColors = StatusColors()
        private var surfaceColors: SurfaceColors = SurfaceColors()
        private var spacing: SpacingConfig = SpacingConfig()
        private var shapes: ShapeConfig = ShapeConfig()
        private var typography: TypographyConfig = TypographyConfig()
        private var components: ComponentConfig = ComponentConfig()

        /**
         * Each setter replaces the whole sub-configuration and returns this Builder through apply
         * so calls chain, and calling the same setter twice keeps only the last value.
         */
        fun primaryColors(colors: PrimaryColors) = apply { this.primaryColors = colors }
        fun secondaryColors(colors: SecondaryColors) = apply { this.secondaryColors = colors }
        fun backgroundColors(colors: BackgroundColors) = apply { this.backgroundColors = colors }
        fun textColors(colors: TextColors) = apply { this.textColors = colors }
        fun statusColors(colors: StatusColors) = apply { this.statusColors = colors }
        fun surfaceColors(colors: SurfaceColors) = apply { this.surfaceColors = colors }
        fun spacing(config: SpacingConfig) = apply { this.spacing = config }
        fun shapes(config: ShapeConfig) = apply { this.shapes = config }
        fun typography(config: TypographyConfig) = apply { this.typography = config }
        fun components(config: ComponentConfig) = apply { this.components = config }

        // Quick overrides
        fun primaryColor(@ColorInt color: Int) = apply { 
            // Replaces the entire PrimaryColors, not just main, so dark, light and onPrimary go
            // back to their defaults. Example: primaryColors(custom).primaryColor(red) keeps red
            // with default variants, while the reverse order ends with custom.
            this.primaryColors = PrimaryColors(main = color) 
        }
        fun secondaryColor(@ColorInt color: Int) = apply { 
            // Builds a SecondaryColors from main alone, so any earlier secondaryColors() value is
            // discarded.
            this.secondaryColors = SecondaryColors(main = color) 
        }

        /**
         * Makes a new theme from the current fields on each call, and later setter calls leave
         * themes already built unchanged.
         */
        fun build(): Gate2Theme = Gate2Theme(
            primaryColors = primaryColors,
            secondaryColors = secondaryColors,
            backgroundColors = backgroundColors,
            textColors = textColors,
            statusColors = statusColors,
            surfaceColors = surfaceColors,
            spacing = spacing,
            shapes = shapes,
            typography = typography,
            components = components
        )
    }

    /**
     * simple() sets only the main shade of each color set. The presets are vals, so each is built
     * once when the companion initializes and the same instance is returned on every access.
     */
    companion object {
        fun builder() = Builder()

        /**
         * Quick theme with primary and secondary colors
         */
        fun simple(
            @ColorInt primaryColor: Int,
            @ColorInt secondaryColor: Int
        ) = Gate2Theme(
            primaryColors = PrimaryColors(main = primaryColor),
            secondaryColors = SecondaryColors(main = secondaryColor)
        )

        /**
         * Clean white theme
         */
        val cleanWhite = Gate2Theme(
            surfaceColors = SurfaceColors.cleanWhite,
            spacing = SpacingConfig.default,
            shapes = ShapeConfig.default,
            components = ComponentConfig.default
        )

        /**
         * Dark mode theme
         */
        val darkMode = Gate2Theme(
            surfaceColors = SurfaceColors.dark,
            spacing = SpacingConfig.default,
            shapes = ShapeConfig.default,
            components = ComponentConfig.builder().cardElevation(4).build()
        )

        /**
         * Rounded corner theme
         */
        val rounded = Gate2Theme(
            spacing = SpacingConfig.default,
            shapes = ShapeConfig.rounded,
            components = ComponentConfig.default
        )

        /**
         * Minimal theme (smaller corner radii)
         */
        val minimal = Gate2Theme(
            shapes = ShapeConfig.builder().cardRadius(8).buttonRadius(4).inputRadius(4).build(),
            components = ComponentConfig.minimal
        )
    }
}
