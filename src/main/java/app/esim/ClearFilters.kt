package app.esim

/**
 * UI action. Drops the data-limit and validity selections.
 */
data object ClearFilters : UiAction
