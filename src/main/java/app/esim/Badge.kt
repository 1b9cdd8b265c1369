package app.esim

/**
 * Badge text with a highlight flag.
 */
internal data class Badge(
    val text: String,
    val isHighlighted: Boolean,
)
