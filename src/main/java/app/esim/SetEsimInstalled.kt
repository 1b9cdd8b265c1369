package app.esim

/**
 * My eSIMs intent: whether the selected eSIM is installed on this device (null when unknown).
 */
data class SetEsimInstalled(val installed: Boolean?) : UserIntent
