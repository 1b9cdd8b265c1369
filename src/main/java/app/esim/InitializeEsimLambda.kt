/*
 * Initializes the eSIM module through the SDK when it is not yet initialized, then sets the given
 * Compose state to true.
 */
package app.esim

import androidx.compose.runtime.MutableState

import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.internal.EsimModule

internal class InitializeEsimLambda(
    private val sdk: Gate2TravelSdk,
    private val initializedState: MutableState<Boolean>,
) {
    fun initialize() {
        // If the module is already initialized, nothing runs and the state keeps its current
        // value.
        if (!EsimModule.isInitialized()) {
            sdk.initializeModule(ModuleId.ESIM)
            initializedState.value = true
        }
    }
}
