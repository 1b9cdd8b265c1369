/*
 * Runs the eSIM search: loading regions, countries and the FAQ, choosing a region, country or
 * top-up order, and paging through that choice's products with optional sort, data-limit and
 * validity filters. Each kind of load lives in its own job field, and starting a load cancels the
 * running one of the same kind, so only the newest request of each kind keeps going. State changes
 * go through the pure helpers in the companion. buildSearchRequest rebuilds the search from state,
 * so later pages and filter changes follow whatever region, country or order is currently
 * selected.
 */
package app.esim

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    val getRegionsUseCase: GetRegionsUseCase,
    val getCountriesUseCase: GetCountriesUseCase,
    val searchProductsUseCase: ProductListLoader,
    val esimRepository: EsimRepository,
) : BaseViewModel<EsimSearchUiState, ResultEvent>(savedStateHandle, EsimSearchUiState()) {

    /**
     * One job per kind of load; each one is cancelled and replaced whenever that load starts
     * again.
     */
    private var productsJob: Job? = null
    private var filtersJob: Job? = null
    private var regionsJob: Job? = null
    private var countriesJob: Job? = null
    private var faqJob: Job? = null

    /**
     * Selecting a region, country or order and updating the query are not actions here; callers
     * use the public methods directly.
     */
    fun handleIntent(intent: UiAction) {
        when (intent) {
            is LoadRegions -> loadRegions()
            is LoadCountries -> loadCountries()
            is SearchProducts -> loadProductPage(intent.request, false)
            is ApplyFilters -> applyFilters(intent.sort, intent.dataLimits, intent.validities)
            is ClearProducts -> clearProducts()
            is ClearFilters -> clearFilters()
            is OpenFilters -> openFilterSheet()
            is HideFilterSheet -> hideFilterSheet()
            is ResetEvent -> reset()
            is LoadFaq -> loadFaq()
            is DismissFaq -> dismissFaq()
            is LoadMoreProducts -> loadMore()
            is SelectFaqCategory -> selectFaqCategory(intent.index)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        regionsJob?.cancel()
        countriesJob?.cancel()
        productsJob?.cancel()
        faqJob?.cancel()
        filtersJob?.cancel()
    }

    /**
     * Cancels the region, country, product and FAQ jobs before replacing the whole state with
     * defaults. filtersJob is left running.
     */
    fun reset() {
        regionsJob?.cancel()
        countriesJob?.cancel()
        productsJob?.cancel()
        faqJob?.cancel()
        updateState { freshState(this) }
    }

    /**
     * The state is switched to the region first, clearing any country, order id, cursor and
     * filters. Later pages from buildSearchRequest then follow the region.
     */
    fun selectRegion(region: Region) {
        updateState {
            withRegion(region, this)
        }
        // The first page is requested with isNextPage false and sort asc, the same sort that
        // withRegion has just stored, so later pages built from state keep the same order.
        loadProductPage(
            EsimSearchRequest(
                regionCode = region.code,
                sort = "asc"
            ),
            false
        )
        // Passing only the region code makes loadAvailableFilters load that region's destination
        // info.
        loadAvailableFilters(regionCode = region.code, countryCode = null)
        // Navigation is emitted after both loads are launched, with the region's name as the
        // title.
        emitEvent(NavigateToProducts(region.name))
    }

    /**
     * Mirrors selectRegion for a country: the region and order id are cleared, and the first page
     * and the filters are both requested by country code only.
     */
    fun selectCountry(country: Country) {
        updateState {
            withCountry(country, this)
        }
        loadProductPage(
            EsimSearchRequest(
                countryCode = country.code,
                sort = "asc"
            ),
            false
        )
        loadAvailableFilters(regionCode = null, countryCode = country.code)
        emitEvent(NavigateToProducts(country.name))
    }

    /**
     * No filters are loaded for a top-up order. withOrder sets availableFilters to IdleLoadState
     * rather than loading, and the search goes by oldOrderId alone.
     */
    fun selectOrder(orderId: String, title: String) {
        updateState { withOrder(orderId, this) }
        loadProductPage(
            EsimSearchRequest(
                oldOrderId = orderId,
                sort = "asc"
            ),
            false
        )
        emitEvent(NavigateToProducts(title))
    }

    fun updateQuery(query: String) {
        updateState { withSearchText(query, this) }
    }

    fun onTabSelected(index: Int) {
        updateState { copy(selectedTabIndex = index) }
    }

    fun setPageSize(i: Int) {
        updateState { withPageSize(i, this) }
    }

    /**
     * Regions are loaded by CollectStateLambda and countries by CollectCountriesCoroutine; each
     * load cancels its predecessor first.
     */
    fun loadRegions() {
        regionsJob?.cancel()
        regionsJob = viewModelScope.launch { CollectStateLambda(this@SearchViewModel).collectState() }
    }

    fun loadCountries() {
        countriesJob?.cancel()
        countriesJob = viewModelScope.launch { CollectCountriesCoroutine(this@SearchViewModel).run() }
    }

    /**
     * Every product search shares productsJob, so a new first-page search also cancels a running
     * next-page load, and the other way round. isNextPage is passed on to SearchProductsUpdate
     * unchanged.
     */
    fun loadProductPage(request: EsimSearchRequest, isNextPage: Boolean) {
        productsJob?.cancel()
        productsJob = viewModelScope.launch { SearchProductsUpdate(isNextPage, this@SearchViewModel, request).invoke() }
    }

    // Loads the filters offered for the selected region or country; nothing to load when neither is given.
    fun loadAvailableFilters(regionCode: String?, countryCode: String?) {
        if (regionCode == null && countryCode == null) return
        filtersJob?.cancel()
        // The state is set to loading before the launch, so it reads as loading even before
        // LoadFiltersAction runs.
        updateState { withFiltersLoading(this) }
        filtersJob = viewModelScope.launch { LoadFiltersAction(this@SearchViewModel, regionCode, countryCode)() }
    }

    fun loadMore() {
        // The guard reads a snapshot taken before isLoadingMore is set, so a second call while a
        // page is loading is ignored. The request reuses the stored cursor and sort together with
        // the current filters.
        val value = state.value
        if (!value.isLoadingMore && value.hasMorePages) {
            updateState { withLoadingMore(this) }
            // With no order, region or country selected there is nothing to search, so no page is
            // requested.
            val request = buildSearchRequest(value.nextId, value.sort) ?: return
            loadProductPage(request, true)
        }
    }

    /**
     * Builds a request from state. The order id comes first, then the region, then the country,
     * and the method returns null when none is set. Empty filter sets become null instead of empty
     * lists. Example: region EU selected, data limits {5GB}, no validities, cursor c1 and sort asc
     * give EsimSearchRequest(regionCode=EU, lastId=c1, sort=asc, dataLimits=[5GB],
     * validities=null).
     */
    fun buildSearchRequest(cursor: String?, sort: String?): EsimSearchRequest? {
        val state = state.value
        val baseRequest =
            when {
                state.oldOrderId != null -> EsimSearchRequest(
                    oldOrderId = state.oldOrderId,
                    lastId = cursor,
                    sort = sort
                )
                state.selectedRegion != null -> EsimSearchRequest(
                    regionCode = state.selectedRegion?.code,
                    lastId = cursor,
                    sort = sort
                )
                state.selectedCountry != null -> EsimSearchRequest(
                    countryCode = state.selectedCountry?.code,
                    lastId = cursor,
                    sort = sort
                )
                else -> return null
            }
        return baseRequest.copy(
            dataLimits = state.selectedDataLimits.takeIf { it.isNotEmpty() }?.toList(),
            validities = state.selectedValidities.takeIf { it.isNotEmpty() }?.toList()
        )
    }

    fun applyFilters(sort: String?, dataLimits: Set<String>, validities: Set<Int>) {
        // The filters are stored first so that buildSearchRequest, which reads state, sees them.
        // The null cursor makes this a first-page search.
        updateState { withFilters(sort, dataLimits, validities, this) }
        val request = buildSearchRequest(null, sort) ?: return
        loadProductPage(request, false)
    }

    /**
     * Drops the data-limit and validity selections and searches again from the first page.
     */
    fun clearFilters() {
        applyFilters(state.value.sort, emptySet(), emptySet())
    }

    /**
     * Cancels only the product and filter loads. Regions, countries, the FAQ, the query and the
     * tab are left as they are.
     */
    fun clearProducts() {
        productsJob?.cancel()
        filtersJob?.cancel()
        updateState { withCleared(this) }
    }

    fun openFilterSheet() {
        updateState { withSheetShown(this) }
    }

    fun hideFilterSheet() {
        updateState { withSheetHidden(this) }
    }

    fun loadFaq() {
        // FAQ categories are fetched only while none are held. When they are already held the
        // sheet just opens again, so a new fetch happens only after a failed or missing one.
        if (state.value.faqCategories != null) {
            updateState { withFaqShown(this) }
            return
        }
        faqJob?.cancel()
        // The sheet opens in its loading state at once; LoadFaqAction later stores the categories
        // and clears isFaqLoading.
        updateState { withFaqLoading(this) }
        faqJob = viewModelScope.launch { LoadFaqAction(this@SearchViewModel)() }
    }

    fun dismissFaq() {
        updateState { withFaqHidden(this) }
    }

    fun selectFaqCategory(i: Int) {
        updateState { withFaqCategory(i, this) }
    }

    companion object {

        /**
         * Switching to a region clears the country and the order id, drops the cursor and filter
         * selections, closes the sheet and marks filters as loading. Nothing from the previous
         * choice is carried into the new search.
         */
        private fun withRegion(region: Region, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedRegion = region,
                selectedCountry = null,
                sort = "asc",
                nextId = null,
                hasMorePages = false,
                isLoadingMore = false,
                availableFilters = LoadingStatus.INSTANCE,
                selectedDataLimits = emptySet(),
                selectedValidities = emptySet(),
                showFiltersSheet = false,
                oldOrderId = null
            )
        }

        /**
         * Same reset as withRegion, with the roles of region and country swapped.
         */
        private fun withCountry(country: Country, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedRegion = null,
                selectedCountry = country,
                sort = "asc",
                nextId = null,
                hasMorePages = false,
                isLoadingMore = false,
                availableFilters = LoadingStatus.INSTANCE,
                selectedDataLimits = emptySet(),
                selectedValidities = emptySet(),
                showFiltersSheet = false,
                oldOrderId = null
            )
        }

        /**
         * Like withRegion, but with both region and country cleared and availableFilters set to
         * idle, because no filters are loaded for an order.
         */
        private fun withOrder(orderId: String, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedRegion = null,
                selectedCountry = null,
                sort = "asc",
                nextId = null,
                hasMorePages = false,
                isLoadingMore = false,
                availableFilters = IdleLoadState.INSTANCE,
                selectedDataLimits = emptySet(),
                selectedValidities = emptySet(),
                showFiltersSheet = false,
                oldOrderId = orderId
            )
        }

        private fun withSearchText(query: String, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                query = query
            )
        }

        private fun withPageSize(size: Int, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                amountPerPage = size
            )
        }

        private fun withLoadingMore(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                isLoadingMore = true
            )
        }

        private fun withFiltersLoading(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                availableFilters = LoadingStatus.INSTANCE
            )
        }

        private fun withSheetShown(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                showFiltersSheet = true
            )
        }

        private fun withSheetHidden(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                showFiltersSheet = false
            )
        }

        /**
         * Keeps the region, country and order id, so the new search stays on the same choice.
         * productsState becomes PendingState and paging starts over with no cursor.
         */
        private fun withFilters(
            sort: String?,
            dataLimits: Set<String>,
            validities: Set<Int>,
            state: EsimSearchUiState
        ): EsimSearchUiState {
            return state.copy(
                productsState = PendingState.INSTANCE,
                sort = sort,
                nextId = null,
                hasMorePages = false,
                isLoadingMore = false,
                selectedDataLimits = dataLimits,
                selectedValidities = validities,
                showFiltersSheet = false
            )
        }

        /**
         * Resets the selection and paging like withRegion, but with nothing selected and products
         * idle. The query, tab and FAQ fields keep their values.
         */
        private fun withCleared(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedRegion = null,
                selectedCountry = null,
                productsState = IdleStatus.INSTANCE,
                sort = "asc",
                nextId = null,
                hasMorePages = false,
                isLoadingMore = false,
                availableFilters = IdleLoadState.INSTANCE,
                selectedDataLimits = emptySet(),
                selectedValidities = emptySet(),
                showFiltersSheet = false,
                oldOrderId = null
            )
        }

        private fun withFaqShown(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                showFaqSheet = true
            )
        }

        private fun withFaqLoading(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                isFaqLoading = true,
                showFaqSheet = true
            )
        }

        /**
         * Hiding the FAQ also clears the chosen category, so the next opening starts with none
         * selected.
         */
        private fun withFaqHidden(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                showFaqSheet = false,
                selectedFaqCategoryIndex = null
            )
        }

        private fun withFaqCategory(i: Int, state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedFaqCategoryIndex = i
            )
        }

        private fun withoutFaqCategory(state: EsimSearchUiState): EsimSearchUiState {
            return state.copy(
                selectedFaqCategoryIndex = null
            )
        }

        /**
         * Ignores its input and returns a default state.
         */
        private fun freshState(state: EsimSearchUiState): EsimSearchUiState {
            return EsimSearchUiState()
        }

        private var requestCount: Int = 0
    }
}
