/*
 * Builds and caches the mutually authenticated HTTP client used to reach the backend, and wraps it
 * in a Retrofit instance with Gson conversion. The first getRetrofit call creates the OkHttpClient
 * from its SdkConfig. Later calls reuse that client and ignore their own config until reset clears
 * it. The client's key store comes either from a PKCS12 blob and password supplied by the caller,
 * or from a bundled payload whose password is read through the Android Keystore. Connections to
 * the backend host are pinned.
 */
package app.esim

import android.content.Context
import com.dalrorex.sdk.core.config.SdkConfig
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientProvider {

    @Volatile
    @JvmField
    var okHttpClient: OkHttpClient? = null

    // The backend's address; hosts and tests may point it elsewhere (e.g. a server on 127.0.0.1)
    // before the SDK is initialized.
    @Volatile
    @JvmStatic
    var baseUrl: String = "https://api.esim-service.example/"

    // Drops the shared client, so the next getRetrofit builds one from its own config.
    fun reset() {
        // Takes the same lock as client creation in getRetrofit, so a reset cannot land between
        // the second null check and the assignment.
        synchronized(this) {
            okHttpClient = null
            retrofit = null
        }
    }

    // The HTTP client is created once and shared; a new Retrofit instance is built on every call
    fun getRetrofit(config: SdkConfig): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                okHttpClient ?: run {
                    // Double-checked creation: the volatile field is read once without the lock
                    // and again inside it, so concurrent first calls build only one client.
                    synchronized(this@ApiClientProvider) {
                        okHttpClient ?: createOkHttpClient(config).also { okHttpClient = it }
                    }
                }
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Volatile
    @JvmField
    var retrofit: Retrofit? = null

    @JvmStatic
    fun createOkHttpClient(config: SdkConfig): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            // Timeouts come straight from the config, in seconds. Interceptors run on each request
            // in the order they are added here.
            connectTimeout(config.connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            readTimeout(config.readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            writeTimeout(config.writeTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            addInterceptor(EsimLogInterceptor())
            addInterceptor(RetryInterceptor())
            addInterceptor(ApiHeaderInterceptor(config.apiKey))
        }

        val keyStore: KeyStore
        val p12Password: CharArray

        val externalCertData = config.clientCertificateData
        val externalCertPass = config.clientCertificatePassword

        // The caller's certificate is used only when both its bytes and its password are set;
        // otherwise the bundled certificate path runs.
        if (externalCertData != null && externalCertPass != null) {
            SdkLogger.warn("Using external client certificate (deprecated)")
            keyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(externalCertData.inputStream(), externalCertPass)
            p12Password = externalCertPass
        } else {
            SecureCredentialStore.initialize(config.context)
            val appContext = SecureCredentialStore.appContext
                ?: throw IllegalStateException("SecureCredentialStore.initialize() must be called before getPassword()")

            p12Password = try {
                val androidKeyStore = KeyStore.getInstance("AndroidKeyStore")
                androidKeyStore.load(null)

                // A stored password counts only when the Keystore alias exists and the private
                // preferences hold both the encrypted value and its IV.
                val hasStoredPassword = androidKeyStore.containsAlias("gate2_cert_password") &&
                        appContext.getSharedPreferences("gate2_secure_prefs", Context.MODE_PRIVATE)
                            .let { prefs ->
                                prefs.contains("encrypted_password") && prefs.contains("encryption_iv")
                            }

                if (hasStoredPassword) {
                    SecureCredentialStore.loadPassword(appContext)
                } else {
                    // This build bundles no certificate, so no password is derived for it.
                    throw IllegalStateException(PayloadDecryptor.NO_CERTIFICATE)
                }
            } catch (e: Exception) {
                // Every failure in this block, including the missing-password case above, reaches
                // the caller as a SecurityException wrapping the original exception.
                SdkLogger.error("Security error: Failed to retrieve certificate password securely")
                throw SecurityException(
                    "Failed to retrieve certificate credentials. Android Keystore unavailable.",
                    e
                )
            }

            // The decrypted bytes are loaded with the retrieved password and then zeroed, so the
            // certificate does not stay in this array.
            val p12Data = PayloadDecryptor.decrypt()
            keyStore = KeyStore.getInstance("PKCS12")
            p12Data.inputStream().use { keyStore.load(it, p12Password) }
            p12Data.fill(0)
        }

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, p12Password)

        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null key store makes the factory use the platform's default trusted CAs, so server
        // certificates are still validated before pinning applies.
        trustManagerFactory.init(null as KeyStore?)

        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(
            keyManagerFactory.keyManagers,
            trustManagerFactory.trustManagers,
            SecureRandom()
        )

        // OkHttp needs the trust manager alongside the socket factory; first throws if no X509
        // trust manager is present.
        val trustManager = trustManagerFactory.trustManagers
            .first { it is X509TrustManager } as X509TrustManager
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)

        // The password is wiped once the key manager factory has used it. In the external path
        // this is the same array the config holds, so that array is cleared as well.
        p12Password.fill('\u0000')

        // Both pins are for the same host; a connection is accepted when any certificate in its
        // chain matches either hash.
        builder.certificatePinner(
            CertificatePinner.Builder()
                .add(
                    "api.esim-service.example",
                    "sha256/kZwN96eHtZftBWrOZUsd6cA4es80n3NzSk/XtYz2EqQ="
                )
                .add(
                    "api.esim-service.example",
                    "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="
                )
                .build()
        )

        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

}
