package com.dalrorex.sdk.core.internal

import app.esim.ModuleLoader
import com.dalrorex.sdk.core.config.Gate2Theme
import com.dalrorex.sdk.core.design.Gate2Colors
import com.dalrorex.sdk.core.module.ModuleId

/**
 * Internal: Cross-module access for SDK internals
 *
 * This object provides controlled access to internal SDK state for other modules
 * (e.g., esim module accessing permission system from core module).
 *
 * **This is an implementation detail. Do not use in your code.**
 *
 * @suppress
 */
object SdkInternals {

    /**
     * Check if a specific module has been granted permission and is registered.
     */
    @Suppress("unused")
    fun hasModuleAccess(moduleId: ModuleId): Boolean {
        // Null before initialize() and after reset(), so access is denied in both states.
        val permissionManager = SdkInitializer.permissionManager ?: return false
        // Needs both a granted permission and a registered module; a granted module that failed to
        // register still reports no access.
        return permissionManager.grantedPermissions.any { it.moduleId == moduleId } &&
            ModuleLoader.getModule(moduleId) != null
    }

    /**
     * Initialize a registered module if it is not initialized yet.
     * Does nothing if the module is not registered.
     *
     * @param moduleId The module to initialize
     * @throws IllegalStateException if module dependencies are not set
     */
    @Suppress("unused")
    fun initializeModule(moduleId: ModuleId) {
        // Does nothing for unregistered or already initialized modules, so repeated calls are
        // harmless.
        val existing = ModuleLoader.getModule(moduleId)
        if (existing == null) {
            return
        }
        if (existing.isInitialized()) return

        // Throws if called before SdkInitializer.initialize() or after reset().
        val dependencies = ModuleLoader.getDependencies()
            ?: throw IllegalStateException("ModuleRegistry dependencies not set. Call setDependencies() first.")

        existing.initialize(dependencies)
    }

    /**
     * Update the SDK theme after initialization.
     *
     * @param theme The new theme to apply
     */
    @Suppress("unused")
    fun updateTheme(theme: Gate2Theme) {
        Gate2Colors.applyTheme(theme)
    }

    /**
     * Notify SDK that payment has completed with an order ID from your application.
     *
     * The order ID must be non-blank, at most 100 characters and contain only
     * letters, digits, '-' and '_'. If [expectedOrderId] is set, it must match [orderId].
     *
     * STATE MANAGEMENT:
     * [clearState] is invoked before the pending callback receives the order ID.
     *
     * Example:
     * ```kotlin
     * SdkInternals.notifyPaymentResult(pendingPaymentCallback, expectedOrderId, "ord_123") {
     *     pendingPaymentCallback = null
     * }
     * ```
     */
    @Suppress("unused")
    fun notifyPaymentResult(
        pendingCallback: ((String) -> Unit)?,
        expectedOrderId: String?,
        orderId: String,
        clearState: () -> Unit,
    ) {
        // Format checks run first and throw IllegalArgumentException; pending-state checks follow
        // with IllegalStateException.
        require(orderId.isNotBlank()) { "Order ID cannot be blank" }
        require(orderId.length <= 100) { "Order ID exceeds maximum length" }
        // Example: "ord_123" passes, while "ord 123" or "ord.123" fail.
        require(orderId.matches(Regex("^[a-zA-Z0-9\\-_]+$"))) { "Order ID contains invalid characters" }

        if (pendingCallback == null) {
            throw IllegalStateException(
                "No payment is pending. notifyPaymentResult() should only be called after " +
                "receiving onProcessPayment callback."
            )
        }

        // Validate order ID consistency
        if (expectedOrderId != null && expectedOrderId != orderId) {
            throw IllegalStateException(
                "Order ID mismatch. Expected: $expectedOrderId, received: $orderId. " +
                "Payment result must be for the pending payment request."
            )
        }

        // State is cleared before the callback runs. A payment started inside
        // the callback is therefore not wiped afterwards. A re-entrant notify also finds nothing
        // pending.
        clearState()
        pendingCallback(orderId)
    }
}
