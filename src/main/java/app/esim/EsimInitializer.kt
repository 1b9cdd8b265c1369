/*
 * Initializes the SDK's eSIM module on demand and sets a Compose state to true afterwards.
 */
package app.esim

import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.internal.EsimModule

/**
 * Class responsible for initializing eSIM module.
 */
class EsimInitializer(
    private val sdk: Gate2TravelSdk,
    private val state: MutableState<Boolean>
) {
    fun initialize() {
        // An already-initialized module is skipped, leaving the state unchanged.
        if (!EsimModule.isInitialized()) {
            sdk.initializeModule(ModuleId.ESIM)
            state.value = true
        }
    }
}
