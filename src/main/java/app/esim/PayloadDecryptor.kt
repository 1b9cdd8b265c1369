package app.esim

/**
 * Stands for the SDK's embedded, encrypted client certificate, which this build does not bundle.
 * Hosts pass their own PKCS12 with Gate2SdkConfig.Builder.clientCertificate(...).
 */
object PayloadDecryptor {
    const val NO_CERTIFICATE = "No client certificate is bundled with this SDK build; pass one with Gate2SdkConfig.Builder.clientCertificate()"

    fun decrypt(): ByteArray = throw IllegalStateException(NO_CERTIFICATE)
}
