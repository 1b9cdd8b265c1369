/*
 * Bundles five text colors as 32-bit Int values; the companion only hands out a Builder, whose
 * chainable setters each overwrite one field and whose build() copies them into a new TextColors.
 */
package com.dalrorex.sdk.core.config

/**
 * 文字颜色配置
 *
 * @example
 * ```kotlin
 * // 使用 builder
 * TextColors.builder()
 *     .primary(0xFF000000.toInt())
 *     .secondary(0xFF666666.toInt())
 *     .build()
 * ```
 */
data class TextColors(
    /** 主文字颜色 */
    val primary: Int = 0xFF202124.toInt(),

    /** 次要文字颜色 */
    val secondary: Int = 0xFF5F6368.toInt(),

    /** 提示文字颜色 */
    val hint: Int = 0xFF9AA0A6.toInt(),

    /** 禁用文字颜色 */
    val disabled: Int = 0xFFBDC1C6.toInt(),

    /** 链接文字颜色 */
    val link: Int = 0xFF1A73E8.toInt()
) {
    companion object {

        /**
         * 创建 Builder
         */
        fun builder() = Builder()
    }

    class Builder {
        /**
         * These defaults repeat the constructor's, so builder().build() equals TextColors(); edit
         * both together to keep the two paths consistent.
         */
        private var primary: Int = 0xFF202124.toInt()
        private var secondary: Int = 0xFF5F6368.toInt()
        private var hint: Int = 0xFF9AA0A6.toInt()
        private var disabled: Int = 0xFFBDC1C6.toInt()
        private var link: Int = 0xFF1A73E8.toInt()

        fun primary(color: Int) = apply { this.primary = color }
        fun secondary(color: Int) = apply { this.secondary = color }
        fun hint(color: Int) = apply { this.hint = color }
        fun disabled(color: Int) = apply { this.disabled = color }
        fun link(color: Int) = apply { this.link = color }

        /**
         * Builds a fresh instance on each call, so the builder can be reused to produce variants.
         */
        fun build() = TextColors(
            primary = primary,
            secondary = secondary,
            hint = hint,
            disabled = disabled,
            link = link
        )
    }
}
