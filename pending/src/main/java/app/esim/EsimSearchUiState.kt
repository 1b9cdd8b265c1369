package app.esim

/**
 * The defaults describe the first load: regions and countries loading, products idle, prices
 * ascending, no further pages, and no filters selected.
 */
data class EsimSearchUiState(
    val regionsState: ProcessState = LoadingState4,
    val countriesState: ResultState = LoadingPhase,
    val productsState: LoadState = IdleStatus,
    val selectedRegion: Region? = null,
    val selectedCountry: Country? = null,
    val searchQuery: String = "",
    val selectedTabIndex: Int = 0,
    val priceSortOrder: String? = "asc",
    // Pagination state
    val nextId: String? = null,
    val hasMorePages: Boolean = false,
    val isLoadingMore: Boolean = false,
    // FAQ state
    val faqCategories: List<Any>? = null,
    val isFaqLoading: Boolean = false,
    val showFaqSheet: Boolean = false,
    val selectedFaqCategoryIndex: Int? = null,
    // eSIM filter state
    val availableFilters: DeviceState = IdleFlow,
    val selectedDataLimits: Set<String> = emptySet(),
    val selectedValidities: Set<String> = emptySet(),
    val showFiltersSheet: Boolean = false,
    val oldOrderId: String? = null
)
