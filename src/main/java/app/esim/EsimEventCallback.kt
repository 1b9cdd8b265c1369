package app.esim

/**
 * Receives the flow's analytics events (initialLoadBlock reports CatalogOpened). EsimCallbacks
 * has no such callback, so nothing passes one in.
 */
fun interface EsimEventCallback {
    fun onEvent(event: Any)
}

/** The catalogue's regions and countries were requested. */
data object CatalogOpened
