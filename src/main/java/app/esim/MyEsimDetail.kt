/*
 * Holds the details of one eSIM, with every field nullable, and derives flags that tell which
 * groups of fields are present.
 */
package app.esim

data class MyEsimDetail(
    val externalId: String?,
    val iccid: String?,
    val smdpAddress: String?,
    val matchingId: String?,
    val localProfileAssistant: String?,
    val accessPointName: String?,
    val activationCode: String?,
    val qrCodeBase64: String?,
    val phoneNumber: String?,
    val isRechargeable: Boolean?,
    val totalAllowanceMb: Long?,
    val usedMb: Long?,
    val activationDate: String?,
    val expirationDate: String?,
) {
    val hasQrCode: Boolean get() = !qrCodeBase64.isNullOrEmpty()
    /**
     * True if any of these four fields is non-empty; smdpAddress and matchingId are not checked.
     */
    val hasActivationInfo: Boolean
        get() = !iccid.isNullOrEmpty() || !accessPointName.isNullOrEmpty() ||
                !activationCode.isNullOrEmpty() || !phoneNumber.isNullOrEmpty()
    /**
     * Zero or a negative value counts as no allowance; for example, totalAllowanceMb = 0 gives
     * false.
     */
    val hasAllowance: Boolean get() = totalAllowanceMb != null && totalAllowanceMb > 0
}
