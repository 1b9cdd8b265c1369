package testutil

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.esim.ApiClientProvider
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.SdkLogEntry
import com.dalrorex.sdk.core.config.SdkLogLevel
import com.dalrorex.sdk.stubs.EsimStubServer
import java.io.File

/** What a host does before it opens the eSIM screens: its own PKCS12, the stub's address, initialize. */
object TestHost {
    const val PASSWORD = "test-pass"

    /** A PKCS12 made at run time with the JDK's keytool. */
    val pkcs12: ByteArray by lazy {
        val file = File.createTempFile("client", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-storetype", "PKCS12", "-keyalg", "RSA", "-keysize", "2048", "-alias", "client",
            "-dname", "CN=test", "-validity", "2", "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
        file.readBytes()
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Suppress("DEPRECATION")
    fun initialize(stub: EsimStubServer, logLevel: SdkLogLevel = SdkLogLevel.NONE, onLog: ((SdkLogEntry) -> Unit)? = null) {
        ApiClientProvider.baseUrl = stub.baseUrl
        val builder = Gate2SdkConfig.builder().context(context).apiKey("test-key").logLevel(logLevel)
            .clientCertificate(pkcs12.inputStream(), PASSWORD)
        onLog?.let { builder.onLog(it) }
        Gate2TravelSdk.initialize(builder.build())
    }

    fun reset() {
        if (Gate2TravelSdk.isInitialized()) Gate2TravelSdk.reset()
    }
}
