/*
 * Renders the plan list for one destination and the two sheets that go with it, all driven by the
 * caller's state and callbacks. PlansScreen picks between a spinner, an error with retry, an empty
 * message and the paged list, and asks for more while the last visible row is within three rows of
 * the end. ProductSheet shows one plan with its buy button, and FilterSheet keeps draft sort,
 * limit and validity choices locally until they are handed to onApply.
 */
package app.esim

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import com.dalrorex.sdk.esim.R

/**
 * The plans of the chosen destination: a filter row, then the plan cards. Scrolling near the end
 * asks for the next page through [onLoadMore]; the model loads it only when there is one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlansScreen(
    plans: ProductListState,
    title: String,
    sort: String?,
    hasActiveFilters: Boolean,
    isLoading: Boolean,
    isRefreshing: Boolean,
    errorMessage: String?,
    onProductClick: (EsimProduct) -> Unit,
    onFiltersClick: () -> Unit,
    onClearFilters: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onLoadMore: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Holds the scroll position and the layout info that shouldLoadMore reads.
    val listState = rememberLazyListState()
    // derivedStateOf re-evaluates on layout changes but notifies readers only when the boolean
    // result changes.
    val shouldLoadMore = remember {
        derivedStateOf {
            // With 20 rows laid out and the last visible index 17, 17 >= 20 - 3 holds and the
            // value turns true; at index 16 it is false. With nothing laid out the left side is 0
            // and the right side -3, so the value is true. A footer spinner row counts toward the
            // total.
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 3
        }
    }
    // Keyed on the boolean, so the effect restarts, and onLoadMore can fire, only when the
    // threshold is crossed, not on each scroll frame.
    LaunchedEffect(shouldLoadMore.value) {
        // Nothing is requested unless the list state is ProductsSuccess.
        if (shouldLoadMore.value && plans is ProductsSuccess) {
            onLoadMore()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = title, style = MaterialTheme.typography.titleMedium) },
                navigationIcon = { IconButton(onClick = onBack, content = EsimSearchComposables.BackIcon) },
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
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Tapping the chip only reports the tap; its selected look follows
                // hasActiveFilters.
                Gate2FilterChip(
                    label = stringResource(R.string.esim_plans_filters),
                    selected = hasActiveFilters,
                    onSelectedChange = { onFiltersClick() }
                )
                // The clear button appears only while a filter is active.
                if (hasActiveFilters) {
                    IconButton(onClick = onClearFilters, content = EsimSearchComposables.ClearIcon)
                }
                // Only "desc" shows the descending label; null or any other value shows ascending.
                Text(
                    text = stringResource(if (sort == "desc") R.string.esim_plans_sort_desc else R.string.esim_plans_sort_asc),
                    style = MaterialTheme.typography.bodySmall,
                    color = EsimThemeColors.textSecondary
                )
            }
            when {
                // Branches are checked in order: loading hides any error, an error hides the
                // plans, and an empty success gets its own message.
                isLoading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = EsimThemeColors.accentColor)
                    }
                }

                errorMessage != null -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                    ) {
                        Text(
                            text = errorMessage,
                            style = MaterialTheme.typography.bodyMedium,
                            color = EsimThemeColors.textSecondary,
                            textAlign = TextAlign.Center
                        )
                        Gate2Button(
                            text = stringResource(R.string.esim_error_try_again),
                            onClick = onRetry,
                            containerColor = EsimThemeColors.accentColor
                        )
                    }
                }

                // If plans is not ProductsSuccess and neither loading nor error applies, no branch
                // matches and the area below the filter row stays blank.
                plans is ProductsSuccess && plans.products.isEmpty() -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.esim_plans_empty),
                            style = MaterialTheme.typography.bodyMedium,
                            color = EsimThemeColors.textSecondary
                        )
                    }
                }

                plans is ProductsSuccess -> {
                    // Rebuilt on each recomposition of this branch from the current products and
                    // click callback.
                    val content = DetailListItemContent(plans.products, onProductClick)
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // No keys are given, so rows are identified by index and each is drawn by
                        // position through content.Item.
                        items(plans.products.size) { index -> with(content) { Item(index) } }
                        // The footer spinner while the next page loads.
                        if (isRefreshing) {
                            item { LoadingIndicator() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The chosen plan in a sheet: its card, the countries it covers and the buy button, which shows
 * progress while the order is being created.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProductSheet(
    product: EsimProduct,
    isProcessing: Boolean,
    onBuy: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Skipping the partial state opens the sheet fully expanded at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope for the close button's suspend hide work, which a click handler cannot run directly.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EsimThemeColors.screenBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = product.name,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = EsimThemeColors.textPrimary
                )
                // The close button goes through HideSheetLambda with the sheet state and
                // onDismiss, while a scrim tap or swipe calls onDismiss straight from
                // onDismissRequest.
                IconButton(
                    onClick = { scope.launch { HideSheetLambda(sheetState, onDismiss)() } },
                    content = EsimSearchComposables.CloseIcon
                )
            }
            // A no-op click, so the card inside the sheet does nothing on tap.
            ProductCard(product = product, onClick = {})
            // No text row when the plan has no description.
            product.description?.let {
                Text(text = it, style = MaterialTheme.typography.bodyMedium, color = EsimThemeColors.textSecondary)
            }
            // One line of flag and name pairs, joined with the default comma and space separator.
            if (product.countries.isNotEmpty()) {
                Text(
                    text = product.countries.joinToString { "${it.getFlagEmoji()} ${it.getName()}" },
                    style = MaterialTheme.typography.bodyMedium,
                    color = EsimThemeColors.textPrimary
                )
            }
            // isProcessing is the caller's order-creation state, and onBuy is passed through as
            // given.
            Gate2Button(
                text = stringResource(R.string.esim_plans_buy),
                onClick = onBuy,
                isLoading = isProcessing,
                size = Gate2ButtonSize.Large,
                fullWidth = true,
                containerColor = EsimThemeColors.accentColor
            )
        }
    }
}

/**
 * Sort order, data limits and validities to filter the plans by. The choices are kept here until
 * [onApply]; the offered limits and validities come with [filterOptions].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterSheet(
    filterOptions: FiltersState,
    sort: String,
    dataLimits: Set<String>,
    validities: Set<Int>,
    onApply: (String, Set<String>, Set<Int>) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no keys, so the drafts take sort, dataLimits and validities at first
    // composition and ignore later changes to them while the sheet stays open.
    var selectedSort by remember { mutableStateOf(sort) }
    var selectedLimits by remember { mutableStateOf(dataLimits) }
    var selectedValidities by remember { mutableStateOf(validities) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = EsimThemeColors.screenBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(R.string.esim_plans_filters),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = EsimThemeColors.textPrimary
            )
            // At most one sort chip looks selected, and tapping the selected one keeps it, so the
            // sort cannot be cleared.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Gate2FilterChip(
                    label = stringResource(R.string.esim_plans_sort_asc),
                    selected = selectedSort == "asc",
                    onSelectedChange = { selectedSort = "asc" }
                )
                Gate2FilterChip(
                    label = stringResource(R.string.esim_plans_sort_desc),
                    selected = selectedSort == "desc",
                    onSelectedChange = { selectedSort = "desc" }
                )
            }
            // Only a loaded FiltersState offers limit and validity chips; while loading or failed,
            // Apply still sends the sort and the limits and validities already held.
            when (filterOptions) {
                is SuccessWithFilters -> {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each toggle builds a new set, plus on select and minus on deselect, so
                        // the state sees a changed value and recomposes; {"1GB"} plus "5GB" gives
                        // {"1GB", "5GB"}. Drafts not among the offered limits stay in the set and
                        // are still applied.
                        filterOptions.filters.dataLimits.forEach { limit ->
                            Gate2FilterChip(
                                label = limit,
                                selected = limit in selectedLimits,
                                onSelectedChange = { on ->
                                    selectedLimits = if (on) selectedLimits + limit else selectedLimits - limit
                                }
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Validity chips work the same way over day counts, labelled through
                        // esim_detail_days.
                        filterOptions.filters.validities.forEach { days ->
                            Gate2FilterChip(
                                label = stringResource(R.string.esim_detail_days, days),
                                selected = days in selectedValidities,
                                onSelectedChange = { on ->
                                    selectedValidities = if (on) selectedValidities + days else selectedValidities - days
                                }
                            )
                        }
                    }
                }

                is LoadingStatus -> {
                    // align works here because the chip rows sit in a Column, centring the spinner
                    // horizontally.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = EsimThemeColors.accentColor
                    )
                }

                is ErrorState -> {
                    Text(
                        text = filterOptions.error.getLocalizedMessage(),
                        style = MaterialTheme.typography.bodyMedium,
                        color = EsimThemeColors.textSecondary
                    )
                }
            }
            // Sends the three drafts; the sheet does not close itself, so dismissal is up to the
            // caller.
            Gate2Button(
                text = stringResource(R.string.esim_plans_apply),
                onClick = { onApply(selectedSort, selectedLimits, selectedValidities) },
                size = Gate2ButtonSize.Large,
                fullWidth = true,
                containerColor = EsimThemeColors.accentColor
            )
        }
    }
}
