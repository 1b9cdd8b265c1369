/*
 * Draws the destination search screen and its FAQ bottom sheet from state the caller passes in:
 * the countries and regions ProcessState values, the query, the selected tab, the user's eSIM
 * orders and the FAQ data. Every user action goes out through a callback, and the only state kept
 * here is whether the FAQ sheet is open. The list body picks one branch in a fixed order: search
 * matches for a non-blank query, then shimmer while either list loads, then an error with retry,
 * then the tab content. Opening the FAQ sets the local flag and asks the caller to load, while
 * closing it or opening the terms clears the flag before calling back.
 */
package app.esim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import com.dalrorex.sdk.esim.R

/**
 * Destination search: a search field, then either the matches for the query or, by tab, the
 * popular countries with all countries, or the regions. The user's latest eSIM is previewed above
 * the tabs. The FAQ icon opens the FAQ sheet, which links to the terms.
 *
 * destinations and regions are the model's countries and regions states: loading shows shimmer
 * rows, a failure a retry through [onRefresh].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchScreen(
    destinations: ProcessState,
    regions: ProcessState,
    query: String,
    onQueryChange: (String) -> Unit,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onRegionClick: (Region) -> Unit,
    onCountryClick: (Country) -> Unit,
    onClearSearch: () -> Unit = {},
    onBack: () -> Unit,
    displayName: String,
    listState: LazyListState = rememberLazyListState(),
    myEsims: List<MyEsimOrder> = emptyList(),
    isMyEsimsLoading: Boolean = false,
    isMyEsimsBusy: Boolean = false,
    onSeeAllMyEsims: () -> Unit = {},
    onMyEsimClick: (MyEsimOrder) -> Unit = {},
    faqCategories: List<FaqCategoryDto>? = null,
    isFaqLoading: Boolean = false,
    hasFaqError: Boolean = false,
    onLoadFaq: () -> Unit = {},
    onDismissFaq: () -> Unit = {},
    selectedFaqIndex: Int? = null,
    onSelectFaqCategory: (Int) -> Unit = {},
    onRefresh: () -> Unit = {},
    onOpenTerms: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Any state other than SuccessCountries, including loading or error, gives an empty list, so
    // the search branch still works and simply finds no countries.
    val countries = (destinations as? SuccessCountries)?.countries.orEmpty()
    // Same for regions: only RegionsSuccess yields items.
    val regionList = (regions as? RegionsSuccess)?.regions.orEmpty()
    // True while either list is loading, so shimmer is shown until both have left LoadingPhase,
    // unless a query is typed.
    val isLoading = destinations is LoadingPhase || regions is LoadingPhase
    // When both lists failed, the countries error is shown and the regions error is dropped. error
    // stays null unless one of the two is in its error state.
    val error = (destinations as? ErrorResult)?.error ?: (regions as? RegionsError)?.error
    // Kept with remember, so it survives recomposition but starts out false whenever this
    // composable enters the composition again.
    var showFaq by remember { mutableStateOf(false) }

    // The FAQ action both opens the sheet and calls onLoadFaq, so each tap asks the caller to
    // load, even when categories are already present.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = displayName, style = MaterialTheme.typography.titleMedium) },
                navigationIcon = { IconButton(onClick = onBack, content = EsimSearchComposables.BackIcon) },
                actions = {
                    IconButton(
                        onClick = {
                            showFaq = true
                            onLoadFaq()
                        },
                        content = EsimSearchComposables.FaqIcon
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = EsimThemeColors.screenBackground,
                    titleContentColor = EsimThemeColors.textPrimary
                )
            )
        },
        containerColor = EsimThemeColors.screenBackground
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The clear icon appears for any non-empty query, including one of only spaces, while
            // the branches below test isBlank. With a query of "  ", the clear icon and the tabs
            // both show.
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text(stringResource(R.string.esim_search_hint)) },
                trailingIcon = if (query.isNotEmpty()) {
                    { IconButton(onClick = onClearSearch, content = EsimSearchComposables.SearchClearIcon) }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(ThemeTokens.inputRadius.intValue.dp)
            )
            // The tabs are hidden while a real query is typed, because the matches list regions
            // and countries together.
            if (query.isBlank()) {
                TabRow(
                    selectedTabIndex = selectedTab,
                    containerColor = EsimThemeColors.screenBackground,
                    contentColor = EsimThemeColors.accentColor
                ) {
                    Tab(
                        selected = selectedTab == 0,
                        onClick = { onTabSelected(0) },
                        text = { Text(stringResource(R.string.esim_destination_tab_countries)) }
                    )
                    Tab(
                        selected = selectedTab == 1,
                        onClick = { onTabSelected(1) },
                        text = { Text(stringResource(R.string.esim_destination_tab_regions)) }
                    )
                }
            }
            // A caller-supplied listState keeps the scroll position under the caller's control
            // across branch and tab changes.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // The query branch comes first, so matches are shown even while loading or after
                // an error, taken from whichever list has loaded. For example, typing while
                // regions still load lists country matches only.
                when {
                    // Matches by region name, or by any of a country's names in the supported
                    // languages.
                    query.isNotBlank() -> {
                        // Trimming makes " ita " match like "ita", and ignoreCase lets that find
                        // "Italy".
                        val q = query.trim()
                        val matchingRegions = regionList.filter { it.name.contains(q, ignoreCase = true) }
                        val matchingCountries = countries.filter { country ->
                            country.name.contains(q, ignoreCase = true) ||
                                country.searchNames.any { it.contains(q, ignoreCase = true) }
                        }
                        // Each group and its label appear only when it has matches. With no match
                        // at all, only the trailing spacer is left in the list.
                        if (matchingRegions.isNotEmpty()) {
                            // The label is given the item scope through this@item and wrapped in a
                            // Box with 16 dp side padding.
                            item { Box(Modifier.padding(horizontal = 16.dp)) { EsimSearchComposables.PlansRegionsLabel(this@item) } }
                            matchingRegions.forEach { region ->
                                item { region.regionListItem(onClick = { onRegionClick(region) }) }
                            }
                        }
                        if (matchingCountries.isNotEmpty()) {
                            item { Box(Modifier.padding(horizontal = 16.dp)) { EsimSearchComposables.CountriesLabel(this@item) } }
                            // ListItemsContent builds one renderer for the matched countries,
                            // which is then called with the item scope and each index from 0 to
                            // size - 1.
                            val rows = ListItemsContent(matchingCountries, onCountryClick)
                            items(matchingCountries.size) { index -> rows(this, index) }
                        }
                    }

                    // A fixed layout that stands in for the loaded content: popular header,
                    // popular grid, regions header and four region rows.
                    isLoading -> {
                        item(content = EsimSearchComposables.ShimmerPopularHeaderItem)
                        item(content = EsimSearchComposables.ShimmerPopularGridItem)
                        item(content = EsimSearchComposables.ShimmerRegionsHeaderItem)
                        items(4, itemContent = EsimSearchComposables.ShimmerRegionRows)
                    }

                    // Reached only when nothing is loading, so one list failing while the other
                    // still loads shows shimmer rather than the error.
                    error != null -> {
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(32.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                Text(
                                    text = error.getLocalizedMessage(),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = EsimThemeColors.textSecondary,
                                    textAlign = TextAlign.Center
                                )
                                // Retry hands control to onRefresh, and the outcome comes back
                                // through new destinations and regions states.
                                Gate2Button(
                                    text = stringResource(R.string.esim_error_try_again),
                                    onClick = onRefresh,
                                    containerColor = EsimThemeColors.accentColor
                                )
                            }
                        }
                    }

                    else -> {
                        // The section is shown when there are orders or while isMyEsimsBusy is
                        // set, so it can appear before any order exists. isMyEsimsLoading is
                        // passed on separately.
                        if (myEsims.isNotEmpty() || isMyEsimsBusy) {
                            item {
                                MyEsimsSection(
                                    orders = myEsims,
                                    loading = isMyEsimsLoading,
                                    onSeeAll = onSeeAllMyEsims,
                                    onOrderSelected = onMyEsimClick
                                )
                            }
                        }
                        if (selectedTab == 0) {
                            // Popular countries two to a row, then every country.
                            val popular = countries.filter { it.isTop }.chunked(2)
                            // chunked(2) pairs the top countries into rows: five top countries
                            // make three rows, the last with a single card. With none, the popular
                            // header and grid are skipped.
                            if (popular.isNotEmpty()) {
                                item(content = EsimSearchComposables.PopularHeader)
                                // ItemRowLambda builds one renderer for the pairs, which is called
                                // for each row index.
                                val rows = ItemRowLambda(popular, onCountryClick)
                                items(popular.size) { index -> rows(this, index) }
                            }
                            item { Box(Modifier.padding(horizontal = 16.dp)) { EsimSearchComposables.CountriesLabel(this@item) } }
                            // countryItems receives the full list, so popular countries appear
                            // again below the grid.
                            countryItems(countries, onCountryClick)
                        } else {
                            // Any selectedTab other than 0 shows regions, so an out-of-range value
                            // falls here.
                            item(content = EsimSearchComposables.RegionsHeader)
                            regionList.forEach { region ->
                                item { region.regionListItem(onClick = { onRegionClick(region) }) }
                            }
                        }
                    }
                }
                // Added after every branch, so the list always ends with this spacer item.
                item(content = EsimSearchComposables.LargeSpacerItem)
            }
        }
    }

    // The sheet sits outside the Scaffold and exists only while showFaq is true.
    if (showFaq) {
        // Both onOpenTerms and onDismiss clear showFaq before calling the caller, so the sheet is
        // gone however it was closed. Retry calls onLoadFaq directly and leaves the sheet open.
        FaqSheet(
            categories = faqCategories,
            isLoading = isFaqLoading,
            hasError = hasFaqError,
            selectedIndex = selectedFaqIndex,
            onSelectCategory = onSelectFaqCategory,
            onRetry = onLoadFaq,
            onOpenTerms = {
                showFaq = false
                onOpenTerms()
            },
            onDismiss = {
                showFaq = false
                onDismissFaq()
            }
        )
    }
}

/**
 * The FAQ: a link to the terms, the categories as tabs and the chosen category's questions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FaqSheet(
    categories: List<FaqCategoryDto>?,
    isLoading: Boolean,
    hasError: Boolean,
    selectedIndex: Int?,
    onSelectCategory: (Int) -> Unit,
    onRetry: () -> Unit,
    onOpenTerms: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Gives the close button a coroutine scope that lives as long as this composable, for the
    // launched hide-and-dismiss call.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EsimThemeColors.screenBackground
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onOpenTerms)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EsimSearchComposables.IntroIllustrationSmall()
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.esim_welcome_tc_title),
                    style = MaterialTheme.typography.bodyMedium,
                    color = EsimThemeColors.accentColor
                )
            }
            // The close button runs the lambda built from sheetState and onDismiss inside a
            // launched coroutine. A swipe or a tap outside goes to onDismiss directly.
            IconButton(
                onClick = { scope.launch { HideSheetLambda(sheetState, onDismiss)() } },
                content = EsimSearchComposables.CloseIcon
            )
        }
        when {
            // Loading wins over both error and data, so a retry shows the spinner even when old
            // categories are still held.
            isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = EsimThemeColors.accentColor)
                }
            }

            // A null list with no error also shows retry, for example before the first load
            // finishes. Past this branch, categories is smart-cast to non-null.
            hasError || categories == null -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Gate2Button(
                        text = stringResource(R.string.esim_error_try_again),
                        onClick = onRetry,
                        containerColor = EsimThemeColors.accentColor
                    )
                }
            }

            else -> {
                // A null index means the first category, and the index is clamped into range: with
                // 3 categories, 5 becomes 2. For an empty list the upper bound is raised to 0, so
                // selected is 0.
                val selected = (selectedIndex ?: 0).coerceIn(0, (categories.size - 1).coerceAtLeast(0))
                // A single category shows no tab row, only its questions.
                if (categories.size > 1) {
                    ScrollableTabRow(
                        selectedTabIndex = selected,
                        containerColor = EsimThemeColors.screenBackground,
                        contentColor = EsimThemeColors.accentColor,
                        edgePadding = 16.dp
                    ) {
                        categories.forEachIndexed { index, category ->
                            Tab(
                                selected = index == selected,
                                onClick = { onSelectCategory(index) },
                                text = { Text(category.categoryName) }
                            )
                        }
                    }
                }
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // getOrNull covers the empty list: index 0 gives null, and the list receives
                    // no questions.
                    cardItemContent(categories.getOrNull(selected)?.questions.orEmpty())
                }
            }
        }
    }
}
