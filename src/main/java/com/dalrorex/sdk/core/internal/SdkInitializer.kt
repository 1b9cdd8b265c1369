/*
 * Sets up and tears down the SDK's shared state, which lives in singletons. initialize copies the
 * log settings, grants a permission for every ModuleId and builds the network config. It then
 * registers three modules by class name and gives ModuleLoader one shared dependency bundle. reset
 * undoes these steps and nulls both volatile fields, which SdkInternals reads.
 */
package com.dalrorex.sdk.core.internal

import app.esim.ApiClientProvider
import app.esim.SdkLogger
import app.esim.ModuleDependencies
import app.esim.ModuleLoader
import app.esim.ModulePermission
import app.esim.PermissionManager
import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.SdkConfig
import com.dalrorex.sdk.core.config.SdkLogLevel
import com.dalrorex.sdk.core.design.Gate2Colors
import com.dalrorex.sdk.core.module.ModuleId

/**
 * Internal: SDK Initializer
 *
 * This is an internal implementation detail. Do not use directly.
 *
 * @suppress
 */
object SdkInitializer {

    @Volatile
    internal var permissionManager: PermissionManager? = null

    @Volatile
    internal var networkConfig: SdkConfig? = null

    fun initialize(config: Gate2SdkConfig) {
        SdkLogger.minLevel = config.logLevel
        SdkLogger.sink = config.onLog

        permissionManager = PermissionManager().apply {
            // Grants all ModuleId entries, so hasModuleAccess then turns only on whether
            // ModuleLoader returns the module.
            grantedPermissions = ModuleId.entries.map { ModulePermission(it) }.toSet()
        }

        networkConfig = SdkConfig.builder()
            .context(config.context)
            .apiKey(config.apiKey)
            .logLevel(config.logLevel)
            .clientCertificateData(config.clientCertificateData)
            .clientCertificatePassword(config.clientCertificatePassword)
            .build()

        ModuleLoader.registerModule("com.dalrorex.sdk.flights.FlightsModule")
        ModuleLoader.registerModule("com.dalrorex.sdk.hotels.HotelsModule")
        ModuleLoader.registerModule("com.dalrorex.sdk.esim.internal.EsimModule")

        // Both fields were assigned earlier in this call, which is why the non-null assertions
        // come after those steps.
        val dependencies = ModuleDependencies(
            context = config.context,
            retrofit = ApiClientProvider.getRetrofit(networkConfig!!),
            permissionManager = permissionManager!!,
            theme = config.theme,
            apiKey = config.apiKey,
            enableLogging = config.enableLogging
        )

        // No module is initialized here; SdkInternals.initializeModule reads these dependencies
        // later and throws if they are unset.
        ModuleLoader.setDependencies(dependencies)

        Gate2Colors.applyTheme(config.theme)

        SdkLogger.debug("SDK initialized (v1.0.20-test)")
    }

    fun reset() {
        // Each module is reset before the map is cleared, while it can still be reached through
        // ModuleLoader.
        ModuleLoader.modules.values.forEach { module ->
            module.reset()
        }
        ModuleLoader.modules.clear()
        ModuleLoader.clearDependencies()
        ApiClientProvider.reset()
        Gate2Colors.resetColors()
        // Empties the shared instance before dropping it, so anything still holding this
        // PermissionManager sees no granted modules.
        permissionManager?.grantedPermissions = emptySet()
        permissionManager = null
        networkConfig = null
        SdkLogger.minLevel = SdkLogLevel.NONE
        SdkLogger.sink = null
    }
}
