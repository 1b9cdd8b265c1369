package app.esim

import kotlinx.coroutines.CoroutineScope

// Requests regions and countries, then notifies the optional callback.
internal fun initialLoadBlock(
    viewModel: SearchViewModel,
    callback: EsimEventCallback?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.handleIntent(LoadRegions.INSTANCE)
    viewModel.handleIntent(LoadCountries.INSTANCE)
    callback?.onEvent(CatalogOpened)
}
