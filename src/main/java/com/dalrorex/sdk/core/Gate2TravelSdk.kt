package com.dalrorex.sdk.core

import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.Gate2Theme
import com.dalrorex.sdk.core.internal.SdkInitializer
import com.dalrorex.sdk.core.internal.SdkInternals
import com.dalrorex.sdk.core.module.ModuleId

/**
 * Gate2 Travel SDK - Singleton
 *
 * Single entry point for all travel modules.
 */
class Gate2TravelSdk private constructor(
    private val sdkConfig: Gate2SdkConfig
) {
    
    // Payment callback storage for notifyPaymentResult
    @Volatile
    internal var pendingPaymentResultCallback: ((String) -> Unit)? = null
    
    // Payment request storage
    @Volatile
    internal var currentPaymentRequest: Any? = null
    
    // Expected payment order ID for validation
    @Volatile
    internal var expectedPaymentOrderId: String? = null
    
    companion object {

        @Volatile
        private var instance: Gate2TravelSdk? = null

        /**
         * Initialize SDK singleton.
         * @throws IllegalStateException if SDK already initialized
         */
        @JvmStatic
        fun initialize(config: Gate2SdkConfig) {
            // The lock makes the null check and the assignment one step, so two concurrent calls
            // cannot both create an instance; the second call throws.
            synchronized(this) {
                if (instance != null) {
                    throw IllegalStateException("SDK already initialized")
                }
                // Core setup runs before the instance is published. If it throws, instance stays
                // null, getInstance keeps failing and initialize can be called again.
                SdkInitializer.initialize(config)
                instance = Gate2TravelSdk(config)
            }
        }
        
        /**
         * Get SDK instance
         * @throws IllegalStateException if SDK not initialized
         */
        @JvmStatic
        fun getInstance(): Gate2TravelSdk {
            // Read without the lock; the volatile field makes an instance set by initialize
            // visible on other threads.
            return instance ?: throw IllegalStateException(
                "SDK not initialized. Call Gate2TravelSdk.initialize() first."
            )
        }
        
        /**
         * Check if SDK is initialized
         */
        @JvmStatic
        fun isInitialized(): Boolean = instance != null
        
        /**
         * Update SDK theme
         */
        @JvmStatic
        fun updateTheme(theme: Gate2Theme) {
            if (isInitialized()) {
                SdkInternals.updateTheme(theme)
            } else {
                throw IllegalStateException("SDK not initialized. Call Gate2TravelSdk.initialize() first.")
            }
        }
        
        /**
         * Notify SDK about payment result (to be called from host app)
         * @deprecated For eSIM module, use [com.dalrorex.sdk.esim.Gate2Esim.resumeAfterPayment] instead.
         */
        @Deprecated(
            message = "For eSIM module, use Gate2Esim.resumeAfterPayment(activity, orderId, sessionId, callbacks) instead. This method is no longer needed for eSIM payment flow.",
            replaceWith = ReplaceWith("Gate2Esim.resumeAfterPayment(activity, orderId, sessionId, callbacks)", "com.dalrorex.sdk.esim.Gate2Esim")
        )
        @JvmStatic
        fun notifyPaymentResult(orderId: String) {
            // The instance is read once, so the callback, the expected order ID and the clearing
            // lambda all refer to the same object even if reset runs meanwhile.
            val sdkInstance = instance ?: throw IllegalStateException("SDK not initialized. Call Gate2TravelSdk.initialize() first.")
            SdkInternals.notifyPaymentResult(
                sdkInstance.pendingPaymentResultCallback,
                sdkInstance.expectedPaymentOrderId,
                orderId,
                clearState = {
                    sdkInstance.pendingPaymentResultCallback = null
                    sdkInstance.currentPaymentRequest = null
                    sdkInstance.expectedPaymentOrderId = null
                }
            )
        }
        
        /**
         * Reset SDK
         */
        @JvmStatic
        internal fun reset() {
            synchronized(this) {
                SdkInitializer.reset()
                // Payment state is cleared on the old object before it is dropped, so code still
                // holding that object cannot fire a stale callback after reset.
                instance?.pendingPaymentResultCallback = null
                instance?.currentPaymentRequest = null
                instance?.expectedPaymentOrderId = null
                instance = null
            }
        }
    }
    
    /**
     * Get SDK configuration
     */
    val config: Gate2SdkConfig
        get() = sdkConfig
    
    /**
     * Check if user has access to specific module
     */
    fun hasModuleAccess(moduleId: ModuleId): Boolean {
        return SdkInternals.hasModuleAccess(moduleId)
    }
    
    /**
     * Get all accessible modules
     */
    fun getAccessibleModules(): List<ModuleId> {
        // Keeps ModuleId declaration order and returns an empty list when no module is accessible.
        return ModuleId.entries.filter { hasModuleAccess(it) }
    }
    
    /**
     * Initialize a specific module
     * @param moduleId The module to initialize
     */
    fun initializeModule(moduleId: ModuleId) {
        SdkInternals.initializeModule(moduleId)
    }
    
    /**
     * Get SDK version
     */
    val version: String
        get() = "1.0.20-test"
}
