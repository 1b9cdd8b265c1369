/*
 * Hosts the eSIM flow UI in its own activity and reports exactly one outcome back to the host
 * through callbacks read from EsimCallbackHolder, which must be filled before launch. The UI
 * language comes from AppSettings in attachBaseContext, and the screen is picked from the intent's
 * mode and order id extras. Each delivery path clears the holder, the interceptor's response
 * callback and the local reference, then finishes. onDestroy clears them only when no outcome was
 * delivered.
 */
package com.dalrorex.sdk.esim.internal

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.esim.ApiHeaderInterceptor
import app.esim.AppSettings
import app.esim.EsimCallbackHolder
import app.esim.Gate2EsimResumeScreen
import app.esim.Gate2EsimScreen
import app.esim.MyEsimsScreen
import app.esim.SdkLogger
import com.dalrorex.sdk.core.ui.theme.Gate2TravelTheme
import com.dalrorex.sdk.esim.EsimCallbacks
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimErrorCode
import java.util.Locale

internal class EsimActivity : ComponentActivity() {

    /**
     * Local copy of the holder's callbacks. Null means none were registered or an outcome was
     * already delivered, which is what stops a second delivery.
     */
    private var callbacks: EsimCallbacks? = null

    companion object {
        /**
         * Any language not in this set falls back to English.
         */
        private val SUPPORTED_LANGUAGES = setOf("en", "az", "ru", "tr", "de", "fr", "es")
    }

    /**
     * Runs before onCreate, so the resources this activity uses pick up the forced locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val rawLang = synchronized(AppSettings) { AppSettings.language }
        // For example, "de" is kept, while "pt", a blank value or null all become "en".
        val language = rawLang?.takeIf { it.isNotBlank() && it.length <= 5 && it in SUPPORTED_LANGUAGES } ?: "en"
        val locale = Locale(language)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callbacks = EsimCallbackHolder.callbacks

        // Without callbacks no outcome can be reported, so the activity closes without showing
        // anything.
        if (callbacks == null) {
            SdkLogger.warn("EsimActivity: No callbacks found, finishing")
            finish()
            return
        }

        // A missing mode becomes "full_flow", which, like any unrecognised mode, reaches the else
        // branch in buildScreen.
        val mode = intent.getStringExtra("esim_mode") ?: "full_flow"
        val orderId = intent.getStringExtra("esim_order_id")

        SdkLogger.debug("EsimActivity started (mode=$mode)")

        // Request phone state permission
        // READ_BASIC_PHONE_STATE available API 33+, READ_PHONE_STATE for lower API
        val phonePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_BASIC_PHONE_STATE
        } else {
            android.Manifest.permission.READ_PHONE_STATE
        }
        // The request does not block the flow: content is set below whether or not the permission
        // is granted.
        if (ContextCompat.checkSelfPermission(this, phonePermission) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(phonePermission), 1001)
        }

        enableEdgeToEdge()
        setContent {
            buildContent(mode = mode, orderId = orderId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only when no outcome was delivered; otherwise the earlier delivery path has
        // already cleared. A configuration change keeps them for the recreated activity.
        if (callbacks != null && !isChangingConfigurations) {
            EsimCallbackHolder.callbacks = null
            ApiHeaderInterceptor.apiResponseCallback = null
            callbacks = null
        }
    }

    @Composable
    private fun buildContent(mode: String, orderId: String?) {
        Gate2TravelTheme {
            buildScreen(mode, orderId)
        }
    }

    @Composable
    private fun buildScreen(mode: String, orderId: String?) {
        when {
            // Resume needs an order id. Without one, the next branch reports a failure.
            mode == "resume" && orderId != null -> {
                SdkLogger.debug("Launching resume screen")
                Gate2EsimResumeScreen(
                    orderId = orderId,
                    onComplete = {
                        invokeCallbacks { it.onComplete?.invoke() }
                    },
                    onCancel = {
                        invokeCallbacks { it.onCancel?.invoke() }
                    },
                    onFail = { error ->
                        invokeCallbacks { it.onFail?.invoke(error) }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
            // Reports the failure during composition and draws nothing. A later recomposition
            // finds callbacks already null, so the failure is not sent twice.
            mode == "resume" -> {
                SdkLogger.warn("Resume mode missing orderId")
                invokeCallbacks {
                    it.onFail?.invoke(
                        EsimError(
                            code = EsimErrorCode.INVALID_ORDER_ID,
                            message = "Order ID is required for resume mode.",
                            isRetryable = false
                        )
                    )
                }
            }
            // This screen has no completion callback, only cancel and fail.
            mode == "my_esims" -> {
                MyEsimsScreen(
                    onCancel = {
                        invokeCallbacks { it.onCancel?.invoke() }
                    },
                    onFail = { error ->
                        invokeCallbacks { it.onFail?.invoke(error) }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
            else -> {
                // Handles "full_flow" and any other unrecognised mode.
                Gate2EsimScreen(
                    onComplete = {
                        invokeCallbacks { it.onComplete?.invoke() }
                    },
                    onCancel = {
                        invokeCallbacks { it.onCancel?.invoke() }
                    },
                    onFail = { error ->
                        invokeCallbacks { it.onFail?.invoke(error) }
                    },
                    onProcessPayment = { request ->
                        val cb = callbacks
                        val processPayment = cb?.onProcessPayment

                        if (cb != null && processPayment != null) {
                            // Clears the shared state before handing the request to the host, so
                            // onDestroy does not clear again. If the callbacks or their payment
                            // handler are null, nothing happens and the screen stays open.
                            EsimCallbackHolder.callbacks = null
                            ApiHeaderInterceptor.apiResponseCallback = null
                            callbacks = null

                            processPayment(request)
                            finish()
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    /**
     * Sends at most one outcome: once callbacks is null, every later call returns here.
     */
    private fun invokeCallbacks(action: (EsimCallbacks) -> Unit) {
        val cb = callbacks ?: return
        try {
            action(cb)
        } finally {
            EsimCallbackHolder.callbacks = null
            ApiHeaderInterceptor.apiResponseCallback = null
            callbacks = null
            finish()
        }
    }
}
