package com.dalrorex.sdk.core.config

/**
 * Secondary color set for accent elements
 * Supports main, dark (pressed), and light (faded) variants plus onSecondary
 */
data class SecondaryColors(
    val main: Int = 0xFF34A853.toInt(),      // Default secondary color
    val dark: Int = 0xFF2E7D4A.toInt(),      // Default dark variant
    val light: Int = 0xFF5CBC6E.toInt(),     // Default light variant
    val onSecondary: Int = 0xFFFFFFFF.toInt() // White on main #34A853
) {
    /**
     * Builder defaults repeat the constructor defaults; change both together.
     */
    class Builder {
        /**
         * These literals exceed Int.MAX_VALUE, so Kotlin types them as Long; toInt() keeps the low
         * 32 ARGB bits, giving a negative Int with full alpha.
         */
        private var main: Int = 0xFF34A853.toInt()
        private var dark: Int = 0xFF2E7D4A.toInt()
        private var light: Int = 0xFF5CBC6E.toInt()
        private var onSecondary: Int = 0xFFFFFFFF.toInt()

        fun main(color: Int) = apply { this.main = color }
        fun dark(color: Int) = apply { this.dark = color }
        fun light(color: Int) = apply { this.light = color }
        fun onSecondary(color: Int) = apply { this.onSecondary = color }

        fun build() = SecondaryColors(main, dark, light, onSecondary)
    }

    companion object {
        fun builder() = Builder()
    }
}
