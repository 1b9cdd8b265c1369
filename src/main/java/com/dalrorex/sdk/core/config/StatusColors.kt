/*
 * Bundles four status colors as 32-bit Int values, with a chainable Builder whose build() copies
 * its fields into a new StatusColors.
 */
package com.dalrorex.sdk.core.config

/**
 * 状态颜色配置
 *
 * 用于成功、警告、错误、信息等状态指示
 */
data class StatusColors(
    /** 成功 */
    val success: Int = 0xFF34A853.toInt(),

    /** 警告 */
    val warning: Int = 0xFFFBBC04.toInt(),

    /** 错误 */
    val error: Int = 0xFFEA4335.toInt(),

    /** 信息 */
    val info: Int = 0xFF4285F4.toInt()
) {
    companion object {

        fun builder() = Builder()
    }

    class Builder {
        /**
         * The hex literals exceed Int.MAX_VALUE and are typed Long in Kotlin; toInt() keeps the
         * low 32 bits, giving a negative Int with the same bit pattern. These defaults repeat the
         * constructor's, so builder().build() equals StatusColors().
         */
        private var success: Int = 0xFF34A853.toInt()
        private var warning: Int = 0xFFFBBC04.toInt()
        private var error: Int = 0xFFEA4335.toInt()
        private var info: Int = 0xFF4285F4.toInt()

        /**
         * @param color success 成功
         */
        fun success(color: Int) = apply { this.success = color }

        /**
         * @param color warning 警告
         */
        fun warning(color: Int) = apply { this.warning = color }

        /**
         * @param color error 错误
         */
        fun error(color: Int) = apply { this.error = color }

        /**
         * @param color info 信息
         */
        fun info(color: Int) = apply { this.info = color }

        fun build() = StatusColors(
            success = success,
            warning = warning,
            error = error,
            info = info
        )
    }
}
