package app.esim

/**
 * Error state carrying a structured [ApiError].
 */
data class ErrorState(val error: ApiError) : DeviceState {
    /**
     * Overridden so the text reads Error(...) rather than the class name.
     */
    override fun toString(): String = "Error(error=$error)"
}
