/*
 * Holds fifteen integer font sizes: display, headline, title, body and label roles, each in large,
 * medium and small steps. Ready-made presets sit in the companion object. Builder offers a mutable
 * path: its fields start at the constructor defaults, setters or scale() change them, and build()
 * copies them into a new immutable instance. Because scale() overwrites every field, call it
 * before any individual setters you want to keep.
 */
package com.dalrorex.sdk.core.config

/**
 * Typography configuration.
 *
 * Provides font sizes for the app.
 */
data class TypographyConfig(
    // Display
    val displayLarge: Int = 57,
    val displayMedium: Int = 45,
    val displaySmall: Int = 36,
    // Headline
    val headlineLarge: Int = 32,
    val headlineMedium: Int = 28,
    val headlineSmall: Int = 24,
    // Title
    val titleLarge: Int = 22,
    val titleMedium: Int = 16,
    val titleSmall: Int = 14,
    // Body
    val bodyLarge: Int = 16,
    val bodyMedium: Int = 14,
    val bodySmall: Int = 12,
    // Label
    val labelLarge: Int = 14,
    val labelMedium: Int = 12,
    val labelSmall: Int = 11
) {
    /**
     * Each preset is one shared instance. Every property is a val, so callers derive variants with
     * the data-class copy() rather than changing a preset.
     */
    companion object {
        /**
         * Equal by data-class equality to TypographyConfig(), and to builder().build() with no
         * setter calls, as long as the builder's starting values match the constructor defaults.
         */
        val Default = TypographyConfig()

        /**
         * Compact typography configuration.
         */
        val Compact = TypographyConfig(
            displayLarge = 48,
            displayMedium = 38,
            displaySmall = 30,
            headlineLarge = 28,
            headlineMedium = 24,
            headlineSmall = 20,
            titleLarge = 18,
            titleMedium = 14,
            titleSmall = 12,
            bodyLarge = 14,
            bodyMedium = 12,
            bodySmall = 11,
            labelLarge = 12,
            labelMedium = 11,
            labelSmall = 10
        )

        /**
         * Large typography configuration.
         */
        val Large = TypographyConfig(
            displayLarge = 64,
            displayMedium = 52,
            displaySmall = 42,
            headlineLarge = 36,
            headlineMedium = 32,
            headlineSmall = 28,
            titleLarge = 26,
            titleMedium = 18,
            titleSmall = 16,
            bodyLarge = 18,
            bodyMedium = 16,
            bodySmall = 14,
            labelLarge = 16,
            labelMedium = 14,
            labelSmall = 12
        )

        /**
         * Creates a builder for customizing typography config.
         */
        fun builder(): Builder = Builder()
    }

    /**
     * Builder for TypographyConfig.
     */
    class Builder {
        /**
         * These starting values repeat the constructor defaults and the base sizes inside scale().
         * All three must change together, or builder().build() and TypographyConfig() stop
         * matching.
         */
        private var displayLarge = 57
        private var displayMedium = 45
        private var displaySmall = 36
        private var headlineLarge = 32
        private var headlineMedium = 28
        private var headlineSmall = 24
        private var titleLarge = 22
        private var titleMedium = 16
        private var titleSmall = 14
        private var bodyLarge = 16
        private var bodyMedium = 14
        private var bodySmall = 12
        private var labelLarge = 14
        private var labelMedium = 12
        private var labelSmall = 11

        /**
         * Each setter stores its value without any range check and returns this builder through
         * apply, so calls chain. A later call for the same size replaces an earlier one.
         */
        fun displayLarge(size: Int) = apply { this.displayLarge = size }
        fun displayMedium(size: Int) = apply { this.displayMedium = size }
        fun displaySmall(size: Int) = apply { this.displaySmall = size }
        fun headlineLarge(size: Int) = apply { this.headlineLarge = size }
        fun headlineMedium(size: Int) = apply { this.headlineMedium = size }
        fun headlineSmall(size: Int) = apply { this.headlineSmall = size }
        fun titleLarge(size: Int) = apply { this.titleLarge = size }
        fun titleMedium(size: Int) = apply { this.titleMedium = size }
        fun titleSmall(size: Int) = apply { this.titleSmall = size }
        fun bodyLarge(size: Int) = apply { this.bodyLarge = size }
        fun bodyMedium(size: Int) = apply { this.bodyMedium = size }
        fun bodySmall(size: Int) = apply { this.bodySmall = size }
        fun labelLarge(size: Int) = apply { this.labelLarge = size }
        fun labelMedium(size: Int) = apply { this.labelMedium = size }
        fun labelSmall(size: Int) = apply { this.labelSmall = size }

        /**
         * Sets all font sizes to the default sizes scaled by the multiplier.
         */
        fun scale(multiplier: Float) = apply {
            // Works from the fixed base sizes, not the current fields, so it discards earlier
            // setter calls, and repeated scale() calls do not compound. toInt() truncates toward
            // zero: with multiplier 1.1, 57 × 1.1 = 62.7 becomes 62 and 11 × 1.1 = 12.1 becomes
            // 12. A zero or negative multiplier yields zero or negative sizes, since nothing
            // checks the range.
            displayLarge = (57 * multiplier).toInt()
            displayMedium = (45 * multiplier).toInt()
            displaySmall = (36 * multiplier).toInt()
            headlineLarge = (32 * multiplier).toInt()
            headlineMedium = (28 * multiplier).toInt()
            headlineSmall = (24 * multiplier).toInt()
            titleLarge = (22 * multiplier).toInt()
            titleMedium = (16 * multiplier).toInt()
            titleSmall = (14 * multiplier).toInt()
            bodyLarge = (16 * multiplier).toInt()
            bodyMedium = (14 * multiplier).toInt()
            bodySmall = (12 * multiplier).toInt()
            labelLarge = (14 * multiplier).toInt()
            labelMedium = (12 * multiplier).toInt()
            labelSmall = (11 * multiplier).toInt()
        }

        /**
         * Reads the current fields into a fresh instance on every call. The builder stays usable
         * afterwards, and later changes to it do not touch configs already built.
         */
        fun build(): TypographyConfig = TypographyConfig(
            displayLarge = displayLarge,
            displayMedium = displayMedium,
            displaySmall = displaySmall,
            headlineLarge = headlineLarge,
            headlineMedium = headlineMedium,
            headlineSmall = headlineSmall,
            titleLarge = titleLarge,
            titleMedium = titleMedium,
            titleSmall = titleSmall,
            bodyLarge = bodyLarge,
            bodyMedium = bodyMedium,
            bodySmall = bodySmall,
            labelLarge = labelLarge,
            labelMedium = labelMedium,
            labelSmall = labelSmall
        )
    }
}
