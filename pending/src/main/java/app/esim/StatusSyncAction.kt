package app.esim

import android.content.Context

class StatusSyncAction(
    private val state: MyEsimsUiState?,
    private val context: Context,
    private val eventSink: EsimViewModel2,
) {
    fun run() {
        val detail = state?.detailState
        if (detail is EsimDetailLoaded) {
            // Without a profile key, nothing is checked or reported.
            val key = detail.esim.profileKey ?: return
            val installed = EsimProfileStore.isInstalled(context, key)
            eventSink.onEvent(InstallStatusChecked(installed))
            // installed may be null. The token is saved only on a definite true.
            if (installed == true) {
                val token = synchronized(SdkSession.lock) {
                    SdkSession.token
                }
                if (token != null) {
                    EsimProfileStore.saveToken(context, key, token)
                }
            }
        }
    }
}
