/*
 * Carries an EsimError as an Effect, printed as ShowError(error=…).
 */
package app.esim

import com.dalrorex.sdk.esim.api.EsimError

data class ShowErrorEffect(val error: EsimError) : Effect {
    override fun toString(): String = "ShowError(error=$error)"
}
