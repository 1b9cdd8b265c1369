/*
 * Holds one immutable snapshot of eSIM search state: loading phases, selection, query, tab, sort,
 * pagination cursor, FAQ sheet data and filter choices.
 */
package app.esim

/**
 * The defaults start with regions and countries loading, products idle, ascending sort, the first
 * tab, no filters and ten items per page.
 */
data class EsimSearchUiState(
    val regionsState: ProcessState = LoadingPhase.INSTANCE,
    val countriesState: ProcessState = LoadingPhase.INSTANCE,
    val productsState: ProductListState = IdleStatus.INSTANCE,
    val selectedRegion: Region? = null,
    val selectedCountry: Country? = null,
    val query: String = "",
    val selectedTabIndex: Int = 0,
    val sort: String? = "asc",
    // Pagination state
    val nextId: String? = null,
    val hasMorePages: Boolean = false,
    val isLoadingMore: Boolean = false,
    // FAQ state
    val faqCategories: List<FaqCategoryDto>? = null,
    val isFaqLoading: Boolean = false,
    val showFaqSheet: Boolean = false,
    val selectedFaqCategoryIndex: Int? = null,
    // eSIM filter state
    val availableFilters: FiltersState = IdleLoadState.INSTANCE,
    val selectedDataLimits: Set<String> = emptySet(),
    val selectedValidities: Set<Int> = emptySet(),
    val showFiltersSheet: Boolean = false,
    val oldOrderId: String? = null,
    val amountPerPage: Int = 10
)
