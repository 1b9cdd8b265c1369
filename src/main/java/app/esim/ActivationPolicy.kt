package app.esim

/**
 * When a plan starts counting its validity, read from the product's ACTIVATION_POLICY text.
 */
enum class ActivationPolicy {
    FIRST_USE,
    IMMEDIATE,
    MANUAL,
    UNKNOWN,
}
