package app.esim

/**
 * UI action. Hides the filter sheet.
 */
data object HideFilterSheet : UiAction
