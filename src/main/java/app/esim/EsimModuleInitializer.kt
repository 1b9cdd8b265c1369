package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.internal.EsimModule

/**
 * Async initializer for the EsimModule SDK.
 * Safe to call multiple times – no-ops once initialized.
 */
class EsimModuleInitializer(
    private val sdk: Gate2TravelSdk,
    private val state: MutableState<Boolean>,
) {
    /**
     * The flag flips only after initializeModule returns; if that throws, state keeps its previous
     * value.
     */
    suspend fun run() {
        if (!EsimModule.isInitialized()) {
            sdk.initializeModule(ModuleId.ESIM)
            state.value = true
        }
    }
}
