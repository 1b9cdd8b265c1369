/*
 * If details loaded successfully and have an ICCID, checks whether that eSIM is installed and
 * reports the result to the view model. When it is installed and a display name is configured,
 * passes that name to setDisplayNameIfMissing.
 */
package app.esim

import android.content.Context
import androidx.compose.runtime.State

internal class InstallStatusSync(
    private val context: Context,
    private val store: MyEsimsViewModel,
    private val uiState: State<MyEsimsUiState>,
) {
    suspend operator fun invoke() {
        // This does nothing unless details loaded successfully and carry an ICCID.
        val success = uiState.value.detailState as? SuccessResult ?: return
        val code = success.detail.iccid ?: return
        val installed = EsimInstallHelper.isEsimInstalled(context, code)
        store.handleIntent(SetEsimInstalled(installed))
        if (installed == true) {
            AppSettings.esimDisplayName?.let { EsimInstallHelper.setDisplayNameIfMissing(context, code, it) }
        }
    }
}
