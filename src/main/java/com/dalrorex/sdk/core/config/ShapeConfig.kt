/*
 * Holds the corner radius for each kind of element (cards, buttons, inputs, chips, bottom sheets,
 * dialogs, images) as one immutable value. Callers can take a ready instance from the companion,
 * construct one with named arguments, or chain Builder setters and finish with build(), which
 * copies the builder's current fields into a new ShapeConfig. No range check is made, so zero or
 * negative radii pass through unchanged.
 */
package com.dalrorex.sdk.core.config

/**
 * 形状配置 - 控制所有元素的圆角半径
 *
 * 使用示例：
 * ```kotlin
 * // 预设
 * val shape = ShapeConfig.pill     // 按钮、输入框、标签完全圆角
 * val shape = ShapeConfig.sharp    // 接近方角
 *
 * // 自定义
 * val shape = ShapeConfig(
 *     buttonRadius = 12,
 *     cardRadius = 16,
 *     inputRadius = 24
 * )
 * ```
 */
data class ShapeConfig(
    /** 卡片圆角半径 */
    val cardRadius: Int = 32,

    /** 按钮圆角半径 */
    val buttonRadius: Int = 32,

    /** 输入框圆角半径 */
    val inputRadius: Int = 8,

    /** 筛选标签圆角半径 */
    val chipRadius: Int = 16,

    /** 弹窗/底部弹出圆角半径 */
    val bottomSheetRadius: Int = 16,

    /** 对话框圆角半径 */
    val dialogRadius: Int = 16,

    /** 图片圆角半径 */
    val imageRadius: Int = 8
) {
    /**
     * The presets are single shared instances and every field is a val, so make variants with
     * copy(), for example ShapeConfig.pill.copy(cardRadius = 8), rather than altering them.
     */
    companion object {
        /**
         * 默认形状
         */
        val default = ShapeConfig()

        /**
         * 方角风格
         */
        val sharp = ShapeConfig(
            cardRadius = 4,
            buttonRadius = 4,
            inputRadius = 4,
            chipRadius = 4,
            bottomSheetRadius = 8,
            dialogRadius = 8,
            imageRadius = 4
        )

        /**
         * 圆润风格
         */
        val rounded = ShapeConfig(
            cardRadius = 24,
            buttonRadius = 24,
            inputRadius = 12,
            chipRadius = 999,  // 完全圆角
            bottomSheetRadius = 24,
            dialogRadius = 24,
            imageRadius = 16
        )

        /**
         * 胶囊风格
         */
        val pill = ShapeConfig(
            cardRadius = 16,
            buttonRadius = 999,  // 完全圆角
            inputRadius = 999,
            chipRadius = 999,
            bottomSheetRadius = 24,
            dialogRadius = 24,
            imageRadius = 12
        )

        /**
         * 创建自定义配置的便捷方法
         */
        fun builder() = Builder()
    }

    class Builder {
        /**
         * Starting values repeat the constructor defaults, so builder().build() equals
         * ShapeConfig.default; change both places together or the two paths will disagree.
         */
        private var cardRadius: Int = 32
        private var buttonRadius: Int = 32
        private var inputRadius: Int = 8
        private var chipRadius: Int = 16
        private var bottomSheetRadius: Int = 16
        private var dialogRadius: Int = 16
        private var imageRadius: Int = 8

        fun cardRadius(value: Int) = apply { cardRadius = value }
        fun buttonRadius(value: Int) = apply { buttonRadius = value }
        fun inputRadius(value: Int) = apply { inputRadius = value }
        fun chipRadius(value: Int) = apply { chipRadius = value }
        fun bottomSheetRadius(value: Int) = apply { bottomSheetRadius = value }
        fun dialogRadius(value: Int) = apply { dialogRadius = value }
        fun imageRadius(value: Int) = apply { imageRadius = value }

        /**
         * 统一设置所有圆角
         */
        fun uniform(radius: Int) = apply {
            // Overwrites every field, including values set by earlier setter calls, so order
            // matters: uniform(8).chipRadius(999) keeps chip at 999, while
            // chipRadius(999).uniform(8) leaves it at 8.
            cardRadius = radius
            buttonRadius = radius
            inputRadius = radius
            chipRadius = radius
            bottomSheetRadius = radius
            dialogRadius = radius
            imageRadius = radius
        }

        /**
         * Each call returns a new instance from the current fields, so one builder can be changed
         * and built again without affecting configs it already produced.
         */
        fun build() = ShapeConfig(
            cardRadius = cardRadius,
            buttonRadius = buttonRadius,
            inputRadius = inputRadius,
            chipRadius = chipRadius,
            bottomSheetRadius = bottomSheetRadius,
            dialogRadius = dialogRadius,
            imageRadius = imageRadius
        )
    }
}
