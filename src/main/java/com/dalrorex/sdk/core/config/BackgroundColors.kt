/*
 * Holds five packed 32-bit color ints for the SDK's background surfaces. Values come from the
 * constructor or the Builder, and each builder setter changes a private field until build() copies
 * all five into an immutable instance.
 */
package com.dalrorex.sdk.core.config

/**
 * Background colors for the SDK UI
 */
data class BackgroundColors(
    /** Main background color */
    val background: Int = 0xFFFFFFFF.toInt(),
    /** Surface background color */
    val surface: Int = 0xFFF8F9FA.toInt(),
    /** Card background color */
    val card: Int = 0xFFFFFFFF.toInt(),
    /** Divider color */
    val divider: Int = 0xFFE8EAED.toInt(),
    /** Border color */
    val border: Int = 0xFFDADCE0.toInt()
) {
    /**
     * Builder for BackgroundColors
     */
    class Builder {
        /**
         * These defaults repeat the constructor's, so build() with no setter calls equals
         * BackgroundColors(). Changing one set without the other makes them differ.
         */
        private var background: Int = 0xFFFFFFFF.toInt()
        private var surface: Int = 0xFFF8F9FA.toInt()
        private var card: Int = 0xFFFFFFFF.toInt()
        private var divider: Int = 0xFFE8EAED.toInt()
        private var border: Int = 0xFFDADCE0.toInt()
        
        /**
         * Setters return this builder so calls chain, and a repeated call overwrites the earlier
         * value.
         */
        fun background(color: Int) = apply { background = color }
        fun surface(color: Int) = apply { surface = color }
        fun card(color: Int) = apply { card = color }
        fun divider(color: Int) = apply { divider = color }
        fun border(color: Int) = apply { border = color }
        
        /**
         * Arguments are passed by position, and all five are Int, so a wrong order would still
         * compile.
         */
        fun build() = BackgroundColors(background, surface, card, divider, border)
    }
    
    companion object {
        fun builder() = Builder()
    }
}
