package app.esim

import com.dalrorex.sdk.core.module.ModuleId

/**
 * Data class representing a permission requirement for a module.
 * 
 * @property moduleId The ID of the module this permission relates to
 * @property isEnabled Whether the module is enabled
 */
data class ModulePermission(
    val moduleId: ModuleId,
    val isEnabled: Boolean = true
)
