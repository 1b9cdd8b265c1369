/*
 * Holds a brand color set as ARGB ints: a main shade, dark and light variants, and a color for
 * content drawn on it. The nested Builder repeats the constructor's defaults field for field.
 */
package com.dalrorex.sdk.core.config

import androidx.annotation.ColorInt

/**
 * Primary brand colors
 */
data class PrimaryColors(
    @ColorInt val main: Int = 0xFF1A73E8.toInt(),      // Blue
    @ColorInt val dark: Int = 0xFF1557B0.toInt(),     // Darker variant
    @ColorInt val light: Int = 0xFF4A90D9.toInt(),    // Lighter variant  
    @ColorInt val onPrimary: Int = 0xFFFFFFFF.toInt() // Text on primary
) {
    class Builder {
        private var main: Int = 0xFF1A73E8.toInt()
        private var dark: Int = 0xFF1557B0.toInt()
        private var light: Int = 0xFF4A90D9.toInt()
        private var onPrimary: Int = 0xFFFFFFFF.toInt()

        fun main(@ColorInt color: Int) = apply { this.main = color }
        fun dark(@ColorInt color: Int) = apply { this.dark = color }
        fun light(@ColorInt color: Int) = apply { this.light = color }
        fun onPrimary(@ColorInt color: Int) = apply { this.onPrimary = color }

        /**
         * Arguments pass by position in constructor order (main, dark, light, onPrimary), and
         * because all are Int a swapped pair would still compile.
         */
        fun build() = PrimaryColors(main, dark, light, onPrimary)
    }

    companion object {
        fun builder() = Builder()
    }
}
