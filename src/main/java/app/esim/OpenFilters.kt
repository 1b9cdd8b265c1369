package app.esim

/**
 * UI action. Shows the filter sheet.
 */
data object OpenFilters : UiAction
