package app.esim

/**
 * My eSIMs intent: load the list again from the first page.
 */
data object LoadMyEsims : UserIntent
