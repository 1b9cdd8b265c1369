package com.dalrorex.sdk.core.config

import android.content.Context
import java.io.InputStream

/**
 * SDK Configuration
 * Configuration object for initializing the Gate2 SDK
 *
 * @param apiKey API key for Gate2 authentication (required)
 * @param enableLogging Enable debug logging (defaults to false)
 * @param logLevel SDK log verbosity (defaults to NONE)
 * @param theme SDK theme for customizing the UI (optional, defaults to Gate2Theme())
 */
data class Gate2SdkConfig internal constructor(
    internal val context: Context,
    val apiKey: String,
    val enableLogging: Boolean = false,
    val logLevel: SdkLogLevel = SdkLogLevel.NONE,
    val theme: Gate2Theme = Gate2Theme(),
    // mTLS client certificate for authentication (PKCS12 format)
    internal val clientCertificateData: ByteArray? = null,
    internal val clientCertificatePassword: CharArray? = null,
    val onLog: ((SdkLogEntry) -> Unit)? = null
) {
    init {
        // This runs on every construction, including copy(), so a blank key fails here with
        // IllegalArgumentException even though build() only checks for null.
        require(apiKey.isNotBlank()) { "API key cannot be blank" }
    }

    companion object {
        /**
         * Create a new Builder for Gate2SdkConfig
         * @return A new Builder instance
         */
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Builder class for creating Gate2SdkConfig instances
     */
    class Builder {
        /**
         * context and apiKey stay null until set, and build() rejects either one missing.
         */
        private var context: Context? = null
        private var apiKey: String? = null
        private var enableLogging: Boolean = false
        private var logLevel: SdkLogLevel = SdkLogLevel.NONE
        private var theme: Gate2Theme = Gate2Theme()
        private var clientCertificateData: ByteArray? = null
        private var clientCertificatePassword: CharArray? = null
        private var onLog: ((SdkLogEntry) -> Unit)? = null

        /**
         * Set the application context (required)
         * @param context Application context
         * @return This builder instance for method chaining
         */
        fun context(context: Context) = apply {
            // Only the application context is kept, so the config never holds an Activity or
            // another short-lived context.
            this.context = context.applicationContext
        }

        /**
         * Set the API key for Gate2 authentication (required)
         * @param apiKey API key string
         * @return This builder instance for method chaining
         */
        fun apiKey(apiKey: String) = apply {
            this.apiKey = apiKey
        }

        /**
         * Enable or disable debug logging (defaults to false)
         * @param enable true to enable logging, false to disable
         * @return This builder instance for method chaining
         */
        fun enableLogging(enable: Boolean) = apply {
            this.enableLogging = enable
            // This overwrites any level set earlier, so call logLevel() after enableLogging() to
            // keep a level other than DEBUG; the last call wins.
            this.logLevel = if (enable) SdkLogLevel.DEBUG else SdkLogLevel.NONE
        }

        /**
         * Set the SDK log level (defaults to NONE).
         */
        fun logLevel(level: SdkLogLevel) = apply {
            this.logLevel = level
        }

        /**
         * Provide a logging callback for SDK logs.
         */
        fun onLog(listener: (SdkLogEntry) -> Unit) = apply {
            this.onLog = listener
        }

        /**
         * Set the SDK theme (optional)
         * @param theme Theme configuration for the SDK UI
         * @return This builder instance for method chaining
         */
        fun theme(theme: Gate2Theme) = apply {
            this.theme = theme
        }

        /**
         * Set the client certificate for mTLS authentication (optional).
         *
         * Client certificates are embedded in the SDK and loaded automatically.
         * Integrators do not need to pass certificate data.
         *
         * @param pkcs12 PKCS12 certificate file input stream
         * @param password Certificate password
         * @return This builder instance for method chaining
         */
        @Deprecated(
            message = "Client certificate is now handled internally by the SDK. Remove this call - mTLS is configured automatically.",
            level = DeprecationLevel.WARNING
        )
        fun clientCertificate(pkcs12: InputStream, password: String) = apply {
            // The whole stream is read into memory now; it is not closed here, so the caller still
            // owns and closes it.
            this.clientCertificateData = pkcs12.readBytes()
            // The password is kept as a CharArray instead of a String.
            this.clientCertificatePassword = password.toCharArray()
        }

        /**
         * Build the Gate2SdkConfig instance
         * @return A new Gate2SdkConfig instance
         * @throws IllegalArgumentException if context or apiKey is not set
         */
        fun build(): Gate2SdkConfig {
            // requireNotNull throws IllegalArgumentException with this message when context() was
            // never called.
            val ctx = requireNotNull(context) { "Context is required" }
            val key = requireNotNull(apiKey) { "API key is required. Use apiKey() method." }

            return Gate2SdkConfig(
                context = ctx,
                apiKey = key,
                enableLogging = logLevel != SdkLogLevel.NONE,
                logLevel = logLevel,
                theme = theme,
                clientCertificateData = clientCertificateData,
                clientCertificatePassword = clientCertificatePassword,
                onLog = onLog
            )
        }
    }
}
