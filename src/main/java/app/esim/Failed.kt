/*
 * UI state variant that carries a single eSIM error value.
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError

internal data class Failed(val error: EsimError) : UiState
