/*
 * Defines an immutable scale of eight spacing sizes from smallest to largest, with shared compact
 * and relaxed presets in the companion. A Builder offers per-size setters plus scale(), which
 * derives all sizes from the fixed default base values; build() copies the builder's fields into a
 * new SpacingConfig.
 */
package com.dalrorex.sdk.core.config

/**
 * 间距配置 - 控制全局间距规范
 *
 * 使用示例：
 * ```kotlin
 * // 预设
 * val spacing = SpacingConfig.compact   // 紧凑间距
 * val spacing = SpacingConfig.relaxed   // 宽松间距
 *
 * // 自定义
 * val spacing = SpacingConfig(md = 20, lg = 28)
 * ```
 */
data class SpacingConfig(
    /** 超小间距 2dp */
    val xxs: Int = 2,

    /** 特小间距 4dp */
    val xs: Int = 4,

    /** 小间距 8dp */
    val sm: Int = 8,

    /** 中间距 16dp (基准) */
    val md: Int = 16,

    /** 大间距 24dp */
    val lg: Int = 24,

    /** 超大间距 32dp */
    val xl: Int = 32,

    /** 特大间距 48dp */
    val xxl: Int = 48,

    /** 极大间距 64dp */
    val xxxl: Int = 64
) {
    companion object {
        /**
         * 默认间距
         */
        val default = SpacingConfig()

        /**
         * 紧凑间距
         */
        val compact = SpacingConfig(
            xxs = 1,
            xs = 2,
            sm = 4,
            md = 8,
            lg = 12,
            xl = 16,
            xxl = 24,
            xxxl = 32
        )

        /**
         * 宽松间距
         */
        val relaxed = SpacingConfig(
            xxs = 4,
            xs = 8,
            sm = 12,
            md = 20,
            lg = 32,
            xl = 48,
            xxl = 64,
            xxxl = 96
        )

        /**
         * 创建自定义配置的便捷方法
         */
        fun builder() = Builder()
    }

    class Builder {
        /**
         * Starting values repeat the constructor defaults, so builder().build() equals
         * SpacingConfig.default; keep both in step when editing.
         */
        private var xxs: Int = 2
        private var xs: Int = 4
        private var sm: Int = 8
        private var md: Int = 16
        private var lg: Int = 24
        private var xl: Int = 32
        private var xxl: Int = 48
        private var xxxl: Int = 64

        fun xxs(value: Int) = apply { xxs = value }
        fun xs(value: Int) = apply { xs = value }
        fun sm(value: Int) = apply { sm = value }
        fun md(value: Int) = apply { md = value }
        fun lg(value: Int) = apply { lg = value }
        fun xl(value: Int) = apply { xl = value }
        fun xxl(value: Int) = apply { xxl = value }
        fun xxxl(value: Int) = apply { xxxl = value }

        /**
         * 按比例缩放所有间距
         */
        fun scale(multiplier: Float) = apply {
            // Multiplies the fixed defaults, not the current fields, so any earlier setter call is
            // discarded; call setters afterwards to adjust single sizes. toInt() truncates toward
            // zero: scale(1.5f) gives xxs 3 and md 24, while scale(0.3f) gives xxs 0, xs 1, sm 2
            // and md 4. No bounds check is made, so a negative multiplier yields negative
            // spacings.
            xxs = (2 * multiplier).toInt()
            xs = (4 * multiplier).toInt()
            sm = (8 * multiplier).toInt()
            md = (16 * multiplier).toInt()
            lg = (24 * multiplier).toInt()
            xl = (32 * multiplier).toInt()
            xxl = (48 * multiplier).toInt()
            xxxl = (64 * multiplier).toInt()
        }

        /**
         * Returns a new instance on each call, built from the current fields.
         */
        fun build() = SpacingConfig(
            xxs = xxs,
            xs = xs,
            sm = sm,
            md = md,
            lg = lg,
            xl = xl,
            xxl = xxl,
            xxxl = xxxl
        )
    }
}
