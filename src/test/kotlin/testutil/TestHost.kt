package testutil

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.esim.ApiClientProvider
import com.dalrorex.sdk.core.Gate2TravelSdk
import com.dalrorex.sdk.core.config.Gate2SdkConfig
import com.dalrorex.sdk.core.config.SdkLogEntry
import com.dalrorex.sdk.core.config.SdkLogLevel
import com.dalrorex.sdk.core.module.ModuleId
import com.dalrorex.sdk.stubs.EsimStubServer
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What a host does before it opens the eSIM screens: its own PKCS12, the stub's address, initialize. */
object TestHost {
    const val PASSWORD = "test-pass"

    /** A PKCS12 key store (RSA key, CN=test, valid 2 days) made by the JDK's keytool. */
    val pkcs12: ByteArray by lazy {
        val file = File.createTempFile("client", ".p12").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-storetype", "PKCS12", "-keyalg", "RSA", "-alias", "client",
            "-dname", "CN=test", "-validity", "2", "-keystore", file.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().decodeToString()
        check(process.waitFor() == 0) { "keytool failed: $output" }
        file.readBytes().also { file.delete() }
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

    /** Points the client at [stub], initializes the SDK and its eSIM module. */
    fun start(stub: EsimStubServer) {
        initialize(stub)
        Gate2TravelSdk.getInstance().initializeModule(ModuleId.ESIM)
    }

    fun stop() {
        if (Gate2TravelSdk.isInitialized()) Gate2TravelSdk.reset()
    }

    /** Runs the main looper until [condition] holds (IO runs on its own threads meanwhile). */
    fun <T> await(read: () -> T, timeoutMs: Long = 10_000, condition: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (condition(value)) return value
            check(System.currentTimeMillis() < end) { "timed out; last value: $value" }
            Thread.sleep(10)
        }
    }
}
