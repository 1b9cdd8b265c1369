package com.dalrorex.sdk.core.config

import android.content.Context

/**
 * SDK configuration provided by parent app
 *
 * This configuration is passed once during SDK initialization and contains
 * all necessary parameters for the SDK to operate.
 *
 * Example usage:
 * ```kotlin
 * val config = SdkConfig.builder()
 *     .context(applicationContext)
 *     .apiKey("your-api-key-here")
 *     .logLevel(SdkLogLevel.DEBUG)
 *     .connectTimeout(30)
 *     .readTimeout(30)
 *     .writeTimeout(30)
 *     .build()
 * ```
 */
data class SdkConfig(
    /**
     * Application context for the SDK
     * The builder stores the ApplicationContext of the given context
     */
    internal val context: Context,

    /**
     * API key for authentication
     * Must not be blank
     */
    val apiKey: String,

    /**
     * Enable SDK logging
     */
    val enableLogging: Boolean = false,

    /**
     * Minimum [SdkLogLevel] for SDK log output.
     * Defaults to NONE
     */
    val logLevel: SdkLogLevel = SdkLogLevel.NONE,

    /**
     * Connection timeout in seconds
     */
    val connectTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS,

    /**
     * Read timeout in seconds
     */
    val readTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS,

    /**
     * Write timeout in seconds
     */
    val writeTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS,

    /**
     * Optional PKCS12 client certificate data for mTLS
     */
    internal val clientCertificateData: ByteArray? = null,

    /**
     * Password for the PKCS12 certificate
     */
    internal val clientCertificatePassword: CharArray? = null
) {
    /**
     * Runs on every construction path, including the builder and copy(), so bad values fail with
     * IllegalArgumentException however the config is made.
     */
    init {
        // A blank key passes build()'s null check and is rejected only here.
        require(apiKey.isNotBlank()) { "API key cannot be blank" }
        require(connectTimeoutSeconds > 0) { "Connect timeout must be positive" }
        require(readTimeoutSeconds > 0) { "Read timeout must be positive" }
        require(writeTimeoutSeconds > 0) { "Write timeout must be positive" }
    }

    companion object {
        private const val DEFAULT_TIMEOUT_SECONDS = 30

        /**
         * Creates a new Builder for SdkConfig
         */
        fun builder() = Builder()
    }

    /**
     * Builder for SdkConfig
     */
    class Builder {
        private var context: Context? = null
        private var apiKey: String? = null
        private var enableLogging: Boolean = false
        private var logLevel: SdkLogLevel = SdkLogLevel.NONE
        private var connectTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS
        private var readTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS
        private var writeTimeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS
        /**
         * Arrays are kept by reference, not copied, so later changes the caller makes to the same
         * array show in the built config.
         */
        private var clientCertificateData: ByteArray? = null
        private var clientCertificatePassword: CharArray? = null

        fun context(context: Context) = apply {
            // Keeping only the application context avoids holding a shorter-lived context, such as
            // an Activity, for the config's lifetime.
            this.context = context.applicationContext
        }

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun enableLogging(enable: Boolean) = apply { this.enableLogging = enable }

        fun logLevel(level: SdkLogLevel) = apply { this.logLevel = level }

        /**
         * Setters accept any value; zero or negative timeouts fail only when build() creates the
         * config.
         */
        fun connectTimeout(seconds: Int) = apply { this.connectTimeoutSeconds = seconds }

        fun readTimeout(seconds: Int) = apply { this.readTimeoutSeconds = seconds }

        fun writeTimeout(seconds: Int) = apply { this.writeTimeoutSeconds = seconds }

        fun clientCertificateData(data: ByteArray?) = apply {
            this.clientCertificateData = data
        }

        fun clientCertificatePassword(password: CharArray?) = apply {
            this.clientCertificatePassword = password
        }

        fun build(): SdkConfig {
            // An unset context or key throws IllegalArgumentException; every other field has a
            // default.
            val finalContext = requireNotNull(context) { "Context is required" }
            val finalApiKey = requireNotNull(apiKey) { "API key is required" }

            // Logging is enabled whenever a log level other than NONE is set
            return SdkConfig(
                context = finalContext,
                apiKey = finalApiKey,
                enableLogging = logLevel != SdkLogLevel.NONE,
                logLevel = logLevel,
                connectTimeoutSeconds = connectTimeoutSeconds,
                readTimeoutSeconds = readTimeoutSeconds,
                writeTimeoutSeconds = writeTimeoutSeconds,
                clientCertificateData = clientCertificateData,
                clientCertificatePassword = clientCertificatePassword
            )
        }
    }
}
