/*
 * Reads its launch extras to point ApiClientProvider at a backend, initialize Gate2TravelSdk once
 * with a client certificate from a PKCS12 file, and then open one of the two eSIM flows with
 * callbacks that only print. ExampleRun supplies all four extras, and EXTRA_MODE chooses the flow.
 */
package com.dalrorex.sdk.example

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import app.esim.ApiClientProvider
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.SdkLogLevel
import com.dalrorex.sdk.esim.EsimCallbacks
import com.dalrorex.sdk.esim.Gate2Esim
import java.io.File

/**
 * The shortest host app: initializes the SDK with its own PKCS12 and the backend's address, then opens the eSIM
 * purchase flow (or My eSIMs). Payment is the host's job: here it only logs the request.
 */
class HostActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the current base URL is kept.
        ApiClientProvider.baseUrl = intent.getStringExtra(EXTRA_BASE_URL) ?: ApiClientProvider.baseUrl
        // A later onCreate in the same process skips configuration, so its certificate and
        // password extras are not read.
        if (!Gate2TravelSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            val config = Gate2SdkConfig.builder()
                .context(this)
                .apiKey("example-key")
                .logLevel(SdkLogLevel.INFO)
                .onLog { Log.i("Host", it.message) }
                .clientCertificate(File(intent.getStringExtra(EXTRA_PKCS12)!!).inputStream(), intent.getStringExtra(EXTRA_PASSWORD)!!)
                .build()
            Gate2TravelSdk.initialize(config)
        }
        val callbacks = EsimCallbacks(
            onComplete = { println("host: onComplete") },
            onCancel = { println("host: onCancel") },
            onFail = { println("host: onFail ${it.code} ${it.message}") },
            onProcessPayment = { println("host: onProcessPayment order ${it.orderId}") },
        )
        // Any other value, or none, opens the purchase flow.
        if (intent.getStringExtra(EXTRA_MODE) == "my_esims") {
            Gate2Esim.showMyEsims(this, sessionId = "example-session", callbacks = callbacks, userId = "example-user")
        } else {
            Gate2Esim.start(this, sessionId = "example-session", callbacks = callbacks, userId = "example-user")
        }
    }

    companion object {
        const val EXTRA_BASE_URL = "base_url"
        const val EXTRA_PKCS12 = "pkcs12"
        const val EXTRA_PASSWORD = "pkcs12_password"
        const val EXTRA_MODE = "mode"
    }
}
