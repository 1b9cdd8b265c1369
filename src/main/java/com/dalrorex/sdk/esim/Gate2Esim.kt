package com.dalrorex.sdk.esim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.euicc.EuiccManager

import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import com.dalrorex.sdk.esim.internal.EsimActivity

import app.esim.ApiHeaderInterceptor
import app.esim.AppSettings
import app.esim.EsimCallbackHolder
import app.esim.SdkLogger

/**
 * Main entry point of the eSIM module.
 *
 * Every launcher validates its input, checks that the SDK is initialized and that
 * the eSIM module is accessible, and reports failures through [EsimCallbacks.onFail].
 */
object Gate2Esim {

    /**
     * Launch the full eSIM flow.
     *
     * @param sessionId   session identifier of the host app user; must not be blank.
     * @param userId      optional user identifier.
     * @param language    language code, default "en".
     * @param accentColor accent color as an ARGB int.
     * @param fontResId   optional custom font resource, 0 for none.
     * @param title       title shown in the flow. Default: "eSIM".
     * @param esimLabel   optional label for the eSIM. Default: null.
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        activity: Activity,
        sessionId: String,
        callbacks: EsimCallbacks,
        userId: String? = null,
        language: String = "en",
        accentColor: Int = 0xFF1B63ED.toInt(),
        fontResId: Int = 0,
        title: String = "eSIM",
        esimLabel: String? = null,
    ) {
        if (sessionId.isBlank()) {
            SdkLogger.warn("start() failed: sessionId is blank")
            // onFail is optional; when it is null the failure is only logged. Every rejected call
            // returns before shared settings or callbacks are changed, so earlier values stay as
            // they were.
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.INVALID_SESSION_ID,
                    "sessionId cannot be blank",
                )
            )
            return
        }

        // Checked before getInstance() so the instance is only reached once the SDK is
        // initialized.
        if (!Gate2TravelSdk.isInitialized()) {
            SdkLogger.warn("start() failed: SDK not initialized")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.SDK_NOT_INITIALIZED,
                    "SDK not initialized. Call Gate2TravelSdk.initialize() first.",
                )
            )
            return
        }

        // Access control: verify host app has eSIM module access
        if (!Gate2TravelSdk.getInstance().hasModuleAccess(ModuleId.ESIM)) {
            SdkLogger.warn("start() failed: eSIM module access denied")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.MODULE_ACCESS_DENIED,
                    "Access denied: eSIM module is not available with your current subscription.",
                )
            )
            return
        }

        // Configure AppSettings
        AppSettings.sessionId = sessionId
        // These values are kept in shared state and stay in effect for later launches until
        // overwritten.
        AppSettings.hostUserId = userId
        AppSettings.language = language
        AppSettings.accentColor = accentColor
        AppSettings.fontRes = fontResId
        AppSettings.flowTitle = title
        AppSettings.esimDisplayName = esimLabel

        // Set callbacks
        EsimCallbackHolder.callbacks = callbacks
        // Like EsimCallbackHolder, this is a single shared slot: each launch replaces the
        // callbacks of any earlier one.
        ApiHeaderInterceptor.apiResponseCallback = callbacks.onApiResponse

        SdkLogger.debug("eSIM flow started")

        // Settings and callbacks are stored before this point, so they are already set when
        // EsimActivity starts.
        val intent = Intent(activity, EsimActivity::class.java).apply {
            putExtra("esim_mode", "full_flow")
            putExtra("esim_language", language)
        }
        activity.startActivity(intent)
    }

    /**
     * Resume the eSIM flow for an order after the host app completed payment.
     *
     * @param orderId   The order ID; at most 100 characters of letters, digits, '-' and '_'.
     * @param sessionId The session identifier; must not be blank.
     * @param language  language code, default "en".
     * @param esimLabel Optional label for the eSIM.
     */
    @JvmStatic
    fun resumeAfterPayment(
        activity: Activity,
        orderId: String,
        sessionId: String,
        callbacks: EsimCallbacks,
        language: String = "en",
        esimLabel: String? = null,
    ) {
        // Unlike start(), SDK state and module access are checked before the arguments, so with
        // several problems at once this method reports a different error code first.
        if (!Gate2TravelSdk.isInitialized()) {
            SdkLogger.warn("resumeAfterPayment() failed: SDK not initialized")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.SDK_NOT_INITIALIZED, "SDK not initialized. Call Gate2TravelSdk.initialize() first."),
            )
            return
        }

        // Access control: verify host app has eSIM module access
        if (!Gate2TravelSdk.getInstance().hasModuleAccess(ModuleId.ESIM)) {
            SdkLogger.warn("resumeAfterPayment() failed: eSIM module access denied")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.MODULE_ACCESS_DENIED,
                    "Access denied: eSIM module is not available with your current subscription.",
                )
            )
            return
        }

        // Whitespace-only ids fail here, so they get the "blank" message instead of "invalid
        // characters".
        if (orderId.isBlank()) {
            SdkLogger.warn("resumeAfterPayment() failed: orderId is blank")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.INVALID_ORDER_ID, "Order ID cannot be blank."),
            )
            return
        }
        if (orderId.length > 100) {
            SdkLogger.warn("resumeAfterPayment() failed: orderId exceeds maximum length")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.INVALID_ORDER_ID, "Order ID exceeds maximum length."),
            )
            return
        }
        // Anchored pattern, so every character must match. With the length check above, orderId
        // must be 1 to 100 of these characters: "ord-42_A" passes, "ord 42" or "ord/42" fail.
        if (!Regex("^[a-zA-Z0-9\\-_]+\$").matches(orderId)) {
            SdkLogger.warn("resumeAfterPayment() failed: orderId contains invalid characters")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.INVALID_ORDER_ID, "Order ID contains invalid characters."),
            )
            return
        }
        if (sessionId.isBlank()) {
            SdkLogger.warn("resumeAfterPayment() failed: sessionId is blank")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.INVALID_SESSION_ID, "Session ID cannot be blank."),
            )
            return
        }

        // Only these fields are set here; other AppSettings fields keep whatever an earlier launch
        // stored.
        AppSettings.sessionId = sessionId
        AppSettings.language = language
        AppSettings.esimDisplayName = esimLabel

        EsimCallbackHolder.callbacks = callbacks
        ApiHeaderInterceptor.apiResponseCallback = callbacks.onApiResponse

        SdkLogger.debug("Resuming eSIM flow after payment")

        val intent = Intent(activity, EsimActivity::class.java).apply {
            putExtra("esim_mode", "resume")
            putExtra("esim_order_id", orderId)
            putExtra("esim_language", language)
        }
        activity.startActivity(intent)
    }

    /**
     * Launch the "My eSIMs" screen directly.
     *
     * @param sessionId   session identifier; must not be blank.
     * @param userId      identifies which user's eSIMs to show; must not be blank.
     */
    @JvmStatic
    @JvmOverloads
    fun showMyEsims(
        activity: Activity,
        sessionId: String,
        callbacks: EsimCallbacks,
        userId: String,
        language: String = "en",
        accentColor: Int = 0xFF1B63ED.toInt(),
        fontResId: Int = 0,
        title: String = "eSIM",
        esimLabel: String? = null,
    ) {
        if (sessionId.isBlank()) {
            SdkLogger.warn("showMyEsims() failed: sessionId is blank")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.INVALID_SESSION_ID,
                    "sessionId cannot be blank",
                )
            )
            return
        }

        // Here userId is required and may not be blank, unlike in start(), where it may be null.
        if (userId.isBlank()) {
            SdkLogger.warn("showMyEsims() failed: userId is blank")
            callbacks.onFail?.invoke(
                EsimError(EsimErrorCode.INVALID_USER_ID, "User ID cannot be blank."),
            )
            return
        }

        if (!Gate2TravelSdk.isInitialized()) {
            SdkLogger.warn("showMyEsims() failed: SDK not initialized")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.SDK_NOT_INITIALIZED,
                    "SDK not initialized. Call Gate2TravelSdk.initialize() first.",
                )
            )
            return
        }

        // Access control: verify host app has eSIM module access
        if (!Gate2TravelSdk.getInstance().hasModuleAccess(ModuleId.ESIM)) {
            SdkLogger.warn("showMyEsims() failed: eSIM module access denied")
            callbacks.onFail?.invoke(
                EsimError(
                    EsimErrorCode.MODULE_ACCESS_DENIED,
                    "Access denied: eSIM module is not available with your current subscription.",
                )
            )
            return
        }

        AppSettings.sessionId = sessionId
        AppSettings.hostUserId = userId
        AppSettings.language = language
        AppSettings.accentColor = accentColor
        AppSettings.fontRes = fontResId
        AppSettings.flowTitle = title
        AppSettings.esimDisplayName = esimLabel

        EsimCallbackHolder.callbacks = callbacks
        ApiHeaderInterceptor.apiResponseCallback = callbacks.onApiResponse

        SdkLogger.debug("My eSIMs flow started")

        val intent = Intent(activity, EsimActivity::class.java).apply {
            putExtra("esim_mode", "my_esims")
            putExtra("esim_language", language)
        }
        activity.startActivity(intent)
    }

    /**
     * Check if the eSIM module is available for this app.
     *
     * @return true if SDK is initialized and eSIM module is accessible.
     */
    @JvmStatic
    fun isAvailable(): Boolean {
        // Any exception from the SDK lookups is reported as "not available" instead of reaching
        // the caller.
        return try {
            Gate2TravelSdk.isInitialized() &&
                Gate2TravelSdk.getInstance().hasModuleAccess(ModuleId.ESIM)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Check whether the current device hardware supports eSIM.
     *
     * This checks if [EuiccManager] is available and the eUICC is enabled.
     *
     * @param context Application or Activity context.
     * @return true if the device has an enabled eUICC.
     */
    @JvmStatic
    fun isDeviceEsimCapable(context: Context): Boolean {
        // EuiccManager and EUICC_SERVICE exist only from API 28 (P), so older devices report false
        // without touching either.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
            // `as?` gives null when the service is missing or of another type, and `== true` turns
            // that null into false.
            manager?.isEnabled == true
        } else {
            false
        }
    }
}
