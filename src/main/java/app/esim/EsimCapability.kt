package app.esim

/**
 * What EsimInstaller.getCapability finds on the device.
 */
enum class EsimCapability {
    NOT_SUPPORTED,
    SUPPORTED,
    EUICC_DISABLED,
}
