/*
 * Bundles what the eSIM module is handed: the Android context, Retrofit instance, permission
 * manager, theme, API key and logging flag. toString and hashCode also fold in the single shared
 * ApiClientProvider reference. equals compares only the six constructor values.
 */
package app.esim

import android.content.Context
import com.dalrorex.sdk.core.config.Gate2Theme
import retrofit2.Retrofit

/**
 * Container for module-level dependencies.
 *
 * The network module is always the shared [ApiClientProvider].
 */
class ModuleDependencies(
    val context: Context,
    val retrofit: Retrofit,
    val permissionManager: PermissionManager,
    val theme: Gate2Theme,
    val apiKey: String,
    val enableLogging: Boolean,
) {
    override fun toString(): String =
        "ModuleDependencies(context=${context}, networkModule=${ApiClientProvider}, retrofit=${retrofit}, permissionManager=${permissionManager}, theme=${theme}, apiKey=${apiKey}, enableLogging=${enableLogging})"

    /**
     * Stays consistent with equals because the ApiClientProvider term is the same for every
     * instance, and the other six terms match the checks in equals.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + ApiClientProvider.hashCode()
        result = 31 * result + retrofit.hashCode()
        result = 31 * result + permissionManager.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + enableLogging.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleDependencies) return false

        if (context != other.context) return false
        if (retrofit != other.retrofit) return false
        if (permissionManager != other.permissionManager) return false
        if (theme != other.theme) return false
        if (apiKey != other.apiKey) return false
        if (enableLogging != other.enableLogging) return false

        return true
    }
}
