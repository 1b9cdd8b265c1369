/*
 * Checks whether the device can hold an eSIM and hands an activation code to the system installer.
 * getCapability returns NOT_SUPPORTED below API 28 or when there is no EuiccManager. Otherwise it
 * returns SUPPORTED or EUICC_DISABLED from isEnabled. buildActivationCode strips the LPA: prefix
 * and installViaUniversalLink adds it back, so the output of one can be passed straight to the
 * other.
 */
package com.dalrorex.sdk.esim.internal.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.euicc.EuiccManager

import app.esim.EsimCapability
import app.esim.SdkLogger

internal object EsimInstaller {

    fun getCapability(context: Context): EsimCapability {
        val api = Build.VERSION.SDK_INT
        if (api < Build.VERSION_CODES.P) return EsimCapability.NOT_SUPPORTED
        val manager = context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        if (manager == null) {
            return EsimCapability.NOT_SUPPORTED
        }
        val result = if (manager.isEnabled) EsimCapability.SUPPORTED else EsimCapability.EUICC_DISABLED
        SdkLogger.debug("eSIM capability check: API=$api, euiccManager=true, isEnabled=${manager.isEnabled}, result=$result")
        return result
    }

    fun isSupported(context: Context): Boolean =
        getCapability(context) == EsimCapability.SUPPORTED

    fun buildActivationCode(localProfileAssistant: String?): String? {
        // Null, empty or whitespace-only input gives null. For example, "LPA:1$a$b" becomes
        // "1$a$b", and a string without the prefix is returned unchanged.
        if (localProfileAssistant.isNullOrBlank()) return null
        return localProfileAssistant.removePrefix("LPA:")
    }

    fun installViaUniversalLink(activity: Activity, activationCode: String): Boolean {
        val base = "https://esimsetup.android.com/esim_qrcode_provisioning?carddata="
        // Uri.encode percent-encodes ':' and '$' too, so the whole code fits in a single query
        // value.
        val encoded = Uri.encode("LPA:$activationCode")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(base + encoded))
        // Any exception from startActivity, such as having no handler for the link, is logged and
        // gives false instead of propagating.
        return try {
            activity.startActivity(intent)
            SdkLogger.debug("eSIM launched universal link for system installer")
            true
        } catch (e: Exception) {
            SdkLogger.warn("eSIM universal link failed: ${e.message}")
            false
        }
    }
}
