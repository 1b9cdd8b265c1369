package app.esim

/**
 * My eSIMs intent: drop the selected order and its detail.
 */
data object ClearIntent : UserIntent
