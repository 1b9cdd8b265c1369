package com.dalrorex.sdk.core.module

import app.esim.ModuleDependencies

/**
 * SDK Module Interface
 *
 * Defines the contract for all SDK feature modules.
 * Each module (Flights, Hotels, ESIM) implements this interface
 * to participate in the SDK lifecycle.
 *
 */
interface SdkModule {

    /**
     * Human-readable module name for logging and debugging.
     * Example: "Flights Module", "eSIM Module"
     */
    val displayName: String

    /**
     * Module-specific identifier from [ModuleId].
     * Used for permission checks and lifecycle management.
     */
    val moduleId: ModuleId

    /**
     * Called by SdkInternals.initializeModule() with the shared module dependencies.
     *
     * Implementation should:
     * - Store references to dependencies
     * - Mark isInitialized = true on completion
     */
    fun initialize(dependencies: ModuleDependencies)

    /**
     * Returns true if this module has been initialized.
     */
    fun isInitialized(): Boolean

    /**
     * Called during SdkInitializer.reset().
     *
     * Implementation should:
     * - Clear all cached state (sessions, tokens, data)
     * - Clear references to dependencies
     * - Mark isInitialized = false
     * - NOT reset the SDK or call SdkInitializer (no circular dependency)
     */
    fun reset()
}
