/*
 * Holds integer size settings for UI components as an immutable data class, and offers two ways to
 * get one besides calling the constructor: four shared presets and a mutable builder. The presets
 * call the primary constructor and name only the fields they change, so every other field keeps
 * its constructor default. The builder keeps its own copy of every field, with starting values
 * matching those defaults. Callers set any subset in any order, and build() passes all of them to
 * the constructor. No code here checks ranges, so zero or negative values pass through unchanged.
 */
package com.dalrorex.sdk.core.config

/**
 * Component-specific configuration.
 *
 * Covers dimensions for:
 * - Cards
 * - Buttons and inputs
 * - Icons and avatars
 * - Lists and dividers
 * - Bottom sheets, floating action buttons and progress indicators
 *
 * ## Example
 * ```kotlin
 * val components = ComponentConfig(
 *     cardElevation = 2,
 *     buttonHeight = 48,
 *     inputHeight = 56,
 *     iconSizeMedium = 24,
 *     avatarSizeLarge = 64
 * )
 * ```
 */
data class ComponentConfig(
    // Card defaults (component-specific)
    val cardElevation: Int = 2,
    val cardBorderWidth: Int = 0,

    // Button defaults (component-specific)
    val buttonHeight: Int = 48,
    val buttonSmallHeight: Int = 36,
    val buttonLargeHeight: Int = 56,

    // Input defaults (component-specific)
    val inputHeight: Int = 56,
    val inputCompactHeight: Int = 48,

    // Icon sizes
    val iconSizeSmall: Int = 16,
    val iconSizeMedium: Int = 24,
    val iconSizeLarge: Int = 32,
    val iconSizeXLarge: Int = 48,

    // List item defaults
    val listItemMinHeight: Int = 56,
    val listItemPadding: Int = 16,

    // Divider defaults (component-specific)
    val dividerThickness: Int = 1,

    // Bottom sheet defaults (component-specific)
    val bottomSheetPeekHeight: Int = 56,

    // Avatar sizes
    val avatarSizeSmall: Int = 32,
    val avatarSizeMedium: Int = 48,
    val avatarSizeLarge: Int = 64,

    // Floating Action Button
    val fabSize: Int = 56,
    val fabSmallSize: Int = 40,

    // Progress indicator defaults
    val progressStrokeWidth: Int = 4,
    val progressSize: Int = 48
) {
    /**
     * The presets are created once, when the companion is first used, and the same instances are
     * shared by every caller after that. Because ComponentConfig is a data class, a preset can be
     * compared with ==, which checks field by field. Fields a preset leaves out keep the
     * constructor default. For example, minimal sets buttonHeight to 44 but leaves
     * buttonSmallHeight at 36. Likewise, compact overrides most sizes but leaves dividerThickness,
     * bottomSheetPeekHeight, progressStrokeWidth and progressSize at 1, 56, 4 and 48.
     */
    companion object {
        /**
         * Default component configuration.
         */
        val default = ComponentConfig()

        /**
         * Minimal component configuration.
         */
        val minimal = ComponentConfig(
            cardElevation = 0,
            cardBorderWidth = 1,
            buttonHeight = 44,
            inputHeight = 48,
            dividerThickness = 1
        )

        /**
         * Elevated component configuration.
         */
        val elevated = ComponentConfig(
            cardElevation = 4,
            cardBorderWidth = 0,
            buttonHeight = 52,
            inputHeight = 60,
            dividerThickness = 1
        )

        /**
         * Compact component configuration.
         */
        val compact = ComponentConfig(
            cardElevation = 1,
            cardBorderWidth = 0,
            buttonHeight = 40,
            buttonSmallHeight = 32,
            buttonLargeHeight = 48,
            inputHeight = 44,
            inputCompactHeight = 36,
            iconSizeSmall = 14,
            iconSizeMedium = 20,
            iconSizeLarge = 28,
            iconSizeXLarge = 40,
            listItemMinHeight = 48,
            listItemPadding = 12,
            avatarSizeSmall = 28,
            avatarSizeMedium = 40,
            avatarSizeLarge = 56,
            fabSize = 48,
            fabSmallSize = 36
        )

        /**
         * Creates a builder for custom component configuration.
         */
        fun builder() = Builder()
    }

    /**
     * Builder for component configuration.
     */
    class Builder {
        /**
         * These starting values repeat the constructor defaults one for one, so builder().build()
         * is equal to default. If a constructor default changes without the matching line here,
         * configs made by the builder will quietly differ from default for that field.
         */
        private var cardElevation: Int = 2
        private var cardBorderWidth: Int = 0
        private var buttonHeight: Int = 48
        private var buttonSmallHeight: Int = 36
        private var buttonLargeHeight: Int = 56
        private var inputHeight: Int = 56
        private var inputCompactHeight: Int = 48
        private var iconSizeSmall: Int = 16
        private var iconSizeMedium: Int = 24
        private var iconSizeLarge: Int = 32
        private var iconSizeXLarge: Int = 48
        private var listItemMinHeight: Int = 56
        private var listItemPadding: Int = 16
        private var dividerThickness: Int = 1
        private var bottomSheetPeekHeight: Int = 56
        private var avatarSizeSmall: Int = 32
        private var avatarSizeMedium: Int = 48
        private var avatarSizeLarge: Int = 64
        private var fabSize: Int = 56
        private var fabSmallSize: Int = 40
        private var progressStrokeWidth: Int = 4
        /**
         * This is the last field the builder holds. Each of the 22 builder fields has a matching
         * setter below and is passed to the constructor by build().
         */
        private var progressSize: Int = 48

        /**
         * Each setter stores the value and returns the same builder through apply, which lets
         * calls be chained. If a setter is called more than once, the last value wins. The setters
         * accept any Int without checking it.
         */
        fun cardElevation(value: Int) = apply { cardElevation = value }
        fun cardBorderWidth(value: Int) = apply { cardBorderWidth = value }
        fun buttonHeight(value: Int) = apply { buttonHeight = value }
        fun buttonSmallHeight(value: Int) = apply { buttonSmallHeight = value }
        fun buttonLargeHeight(value: Int) = apply { buttonLargeHeight = value }
        fun inputHeight(value: Int) = apply { inputHeight = value }
        fun inputCompactHeight(value: Int) = apply { inputCompactHeight = value }
        fun iconSizeSmall(value: Int) = apply { iconSizeSmall = value }
        fun iconSizeMedium(value: Int) = apply { iconSizeMedium = value }
        fun iconSizeLarge(value: Int) = apply { iconSizeLarge = value }
        fun iconSizeXLarge(value: Int) = apply { iconSizeXLarge = value }
        fun listItemMinHeight(value: Int) = apply { listItemMinHeight = value }
        fun listItemPadding(value: Int) = apply { listItemPadding = value }
        fun dividerThickness(value: Int) = apply { dividerThickness = value }
        fun bottomSheetPeekHeight(value: Int) = apply { bottomSheetPeekHeight = value }
        fun avatarSizeSmall(value: Int) = apply { avatarSizeSmall = value }
        fun avatarSizeMedium(value: Int) = apply { avatarSizeMedium = value }
        fun avatarSizeLarge(value: Int) = apply { avatarSizeLarge = value }
        fun fabSize(value: Int) = apply { fabSize = value }
        fun fabSmallSize(value: Int) = apply { fabSmallSize = value }
        fun progressStrokeWidth(value: Int) = apply { progressStrokeWidth = value }
        /**
         * Setting progressSize does not change progressStrokeWidth or any other field. Each setter
         * touches only its own field, so related sizes must be kept consistent by the caller.
         */
        fun progressSize(value: Int) = apply { progressSize = value }

        /**
         * build reads the builder's current values and returns a new ComponentConfig. The builder
         * can be reused afterwards. Changing a field and calling build again gives a second
         * instance and leaves configs built earlier unchanged, since every field is a plain Int
         * value. Calling build with no setters gives a config equal to default.
         */
        fun build() = ComponentConfig(
            cardElevation = cardElevation,
            cardBorderWidth = cardBorderWidth,
            buttonHeight = buttonHeight,
            buttonSmallHeight = buttonSmallHeight,
            buttonLargeHeight = buttonLargeHeight,
            inputHeight = inputHeight,
            inputCompactHeight = inputCompactHeight,
            iconSizeSmall = iconSizeSmall,
            iconSizeMedium = iconSizeMedium,
            iconSizeLarge = iconSizeLarge,
            iconSizeXLarge = iconSizeXLarge,
            listItemMinHeight = listItemMinHeight,
            listItemPadding = listItemPadding,
            dividerThickness = dividerThickness,
            bottomSheetPeekHeight = bottomSheetPeekHeight,
            avatarSizeSmall = avatarSizeSmall,
            avatarSizeMedium = avatarSizeMedium,
            avatarSizeLarge = avatarSizeLarge,
            fabSize = fabSize,
            fabSmallSize = fabSmallSize,
            progressStrokeWidth = progressStrokeWidth,
            progressSize = progressSize
        )
    }
}
