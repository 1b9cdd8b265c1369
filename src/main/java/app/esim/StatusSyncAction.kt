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
            val key = detail.detail.iccid ?: return
            val installed = EsimInstallHelper.isEsimInstalled(context, key)
            eventSink.handleIntent(SetEsimInstalled(installed))
            // installed may be null. The device id is set as display name only on a definite true.
            if (installed == true) {
                val token = synchronized(AppSettings) {
                    AppSettings.deviceId
                }
                if (token != null) {
                    EsimInstallHelper.setDisplayNameIfMissing(context, key, token)
                }
            }
        }
    }
}
