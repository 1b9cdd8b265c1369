package app.esim

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat

/**
 * Helper to check if an eSIM is installed on the device and (best-effort) set its
 * SIM-card display name.
 *
 * Requires READ_PHONE_STATE permission for eSIM checking.
 *
 * Safe to call even if permission is not granted - returns null.
 */
object EsimInstallHelper {

    /**
     * Check if an eSIM with the given ICCID is installed on the device.
     *
     * A subscription matches when its ICCID equals [iccid], ignoring case.
     *
     * @param context Application context
     * @param iccid ICCID to check (case-insensitive)
     * @return true if installed, false if not, null if cannot determine (permission not granted)
     */
    fun isEsimInstalled(context: Context, iccid: String): Boolean? {
        // A blank ICCID answers false before the permission check, so it never returns null.
        if (iccid.isBlank()) return false

        // Check permission first - safe to call without permission
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            SdkLogger.debug("READ_PHONE_STATE permission not granted, skipping eSIM installation check")
            // null means the answer is unknown, which is distinct from false meaning not
            // installed.
            return null
        }

        return try {
            val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
                ?: return null

            val subscriptions = subscriptionManager.activeSubscriptionInfoList ?: return false

            // Only active subscriptions are searched, so a profile that is present but inactive
            // reports false.
            subscriptions.any { subInfo ->
                val subscriptionIccid = subInfo.iccId ?: return@any false

                // ICCID must match (case-insensitive)
                subscriptionIccid.equals(iccid, ignoreCase = true)
            }
        } catch (e: SecurityException) {
            // SecurityException is caught separately only to log it distinctly. Both catch paths
            // return null.
            SdkLogger.error("SecurityException checking eSIM installation")
            null
        } catch (e: Exception) {
            SdkLogger.error("Error checking eSIM installation")
            null
        }
    }

    /**
     * Set the user-visible SIM-card display name for an installed eSIM, best-effort.
     *
     * Tries the hidden SubscriptionManager.setDisplayName via reflection first,
     * then a write to the telephony content provider. Failures are only logged;
     * nothing is reported to the caller.
     */
    fun setDisplayNameIfMissing(context: Context, iccid: String, displayName: String) {
        // Blank input or missing permission returns silently, with no log entry.
        if (iccid.isBlank() || displayName.isBlank()) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return
        try {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager ?: return
            val sub = sm.activeSubscriptionInfoList
                ?.firstOrNull { it.iccId.equals(iccid, ignoreCase = true) } ?: return
            val subId = sub.subscriptionId
            // Try reflection-based setDisplayName first.
            if (setDisplayNameReflective(sm, displayName, subId)) return
            // Fall back to a content provider write.
            setDisplayNameViaProvider(context, displayName, subId)
        } catch (e: Exception) {
            SdkLogger.debug("eSIM display name not set: ${e.javaClass.simpleName}")
        }
    }

    /**
     * Call the hidden setDisplayName(CharSequence, int, int) via reflection.
     * Returns true if the call went through, false if it failed.
     */
    private fun setDisplayNameReflective(sm: SubscriptionManager, displayName: String, subId: Int): Boolean {
        return try {
            // The lookup needs a public method with exactly (CharSequence, int, int). If it is
            // absent, the exception lands in the catch and returns false, which triggers the
            // provider fallback.
            val method = sm.javaClass.getMethod(
                "setDisplayName",
                CharSequence::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            // True here only means invoke did not throw. Its return value is ignored.
            method.invoke(sm, displayName, subId, 2 /* USER_INPUT */)
            SdkLogger.debug("eSIM display name set via reflection")
            true
        } catch (e: Exception) {
            SdkLogger.debug("eSIM display name via reflection failed: ${e.javaClass.simpleName}")
            false
        }
    }

    /**
     * Write display_name directly to the telephony siminfo content provider.
     */
    private fun setDisplayNameViaProvider(context: Context, displayName: String, subId: Int) {
        try {
            val uri = ContentUris.withAppendedId(
                Uri.parse("content://telephony/siminfo"),
                subId.toLong()
            )
            val values = ContentValues().apply {
                put("display_name", displayName)
                // This is the same 2 that the reflective call passes as its third argument.
                put("name_source", 2)
            }
            // An update that throws is caught below. Zero rows is only logged, and the caller is
            // not told either way.
            val rows = context.contentResolver.update(uri, values, null, null)
            if (rows > 0) SdkLogger.debug("eSIM display name set via content provider ($rows rows)")
            else SdkLogger.debug("eSIM display name via content provider: 0 rows updated")
        } catch (e: Exception) {
            SdkLogger.debug("eSIM display name via content provider failed: ${e.javaClass.simpleName}")
        }
    }
}
