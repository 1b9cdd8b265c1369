package app.esim

/**
 * A screen of the eSIM flow: the route EsimFlow and MyEsimsScreen navigate over.
 */
interface ScreenRoute
