/*
 * Process-wide registry of SDK modules keyed by module id, plus one optional dependencies holder.
 * registerModule loads a class by name, and getModule then finds it by its id.
 */
package app.esim

import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.core.module.SdkModule

internal object ModuleLoader {
    val modules = mutableMapOf<ModuleId, SdkModule>()
    /**
     * Null until setDependencies is called, and null again after clearDependencies.
     */
    var moduleDependencies: ModuleDependencies? = null

    fun getModule(moduleId: ModuleId): SdkModule? = modules[moduleId]

    fun setDependencies(dependencies: ModuleDependencies) { moduleDependencies = dependencies }

    fun getDependencies(): ModuleDependencies? = moduleDependencies

    fun clearDependencies() { moduleDependencies = null }

    fun registerModule(className: String) {
        try {
            val clazz = Class.forName(className)
            // Only a Kotlin object that implements SdkModule is kept; anything else is skipped
            // without error. Registering another module with the same moduleId replaces the
            // earlier entry.
            val module = clazz.kotlin.objectInstance as? SdkModule ?: return
            modules[module.moduleId] = module
        } catch (e: ClassNotFoundException) {
            // Module is not on the classpath; nothing to register.
        } catch (e: Exception) { SdkLogger.error("Module registration failed") }
    }
}
