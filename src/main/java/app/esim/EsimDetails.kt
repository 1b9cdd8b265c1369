/*
 * Holds one eSIM's activation and usage data, with checks the UI can use to decide whether a QR
 * code or activation details exist.
 */
package app.esim

data class EsimDetails(
    val iccid: String?,
    val activationCode: String?,
    val qrCode: String?,
    val qrCodeUrl: String? = null,
    val manualActivationCode: String?,
    val smdpAddress: String?,
    val matchingId: String?,
    val accessPointName: String?,
    val instructions: List<String>,
    val dataUsed: Long? = null,
    val dataRemaining: Long? = null,
    val dataTotal: Long? = null,
) {
    /**
     * A null value and an empty string count the same.
     */
    fun hasQrCode(): Boolean = qrCode.isNullOrEmpty().not() || qrCodeUrl.isNullOrEmpty().not()
    fun hasActivationInfo(): Boolean =
        iccid.isNullOrEmpty().not() || accessPointName.isNullOrEmpty().not() || activationCode.isNullOrEmpty().not()
}
