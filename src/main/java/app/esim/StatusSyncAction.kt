package app.esim

import android.content.Context

class StatusSyncAction(
    private val state: MyEsimsUiState?,
    private val context: Context,
    private val eventSink: MyEsimsViewModel,
) {
    fun run() {
        val detail = state?.detailState
        if (detail is SuccessResult) {
            // Without an ICCID, nothing is checked or reported.
            val iccid = detail.detail.iccid ?: return
            val installed = EsimInstallHelper.isEsimInstalled(context, iccid)
            eventSink.handleIntent(SetEsimInstalled(installed))
            // installed may be null. The eSIM display name is set only on a definite true.
            if (installed == true) {
                val displayName = synchronized(AppSettings) {
                    AppSettings.esimDisplayName
                }
                if (displayName != null) {
                    EsimInstallHelper.setDisplayNameIfMissing(context, iccid, displayName)
                }
            }
        }
    }
}
