package app.esim

import kotlinx.coroutines.CoroutineScope

// Requests regions and countries, then notifies the optional callback.
internal fun initialLoadBlock(
    viewModel: EsimViewModel,
    callback: EsimEventCallback?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.handleIntent(LoadRegions)
    viewModel.handleIntent(LoadCountries)
    callback?.onEvent(CatalogOpened)
}
