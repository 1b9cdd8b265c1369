/*
 * Renders a user's eSIM orders in a scaffold with a back-arrow top bar. The PagingState passed in
 * picks one of four views: a shimmer placeholder, an empty message, an error panel with retry, or
 * the order list. The caller owns all data and paging: it supplies orders, hasMore and isLoading,
 * and gets callbacks for loading more (when scrolling nears the end), retry, back and order taps.
 * Each order becomes an OrderListCard showing location, provider, status, a short order number,
 * dates and optional data usage. ShimmerOrderCard draws a placeholder with the same block layout.
 */
package app.esim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalrorex.sdk.esim.R


/**
 * Stateless screen: it never fetches or stores orders itself, so pagination only advances if the
 * caller answers onLoadMore by appending to orders and updating hasMore and isLoading. The state
 * parameter is the scroll state read by the near-end check, and only the success list is attached
 * to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MyEsimsListScreen(
    listState: PagingState,
    orders: List<MyEsimOrder>,
    hasMore: Boolean,
    isLoading: Boolean,
    onOrderSelected: (MyEsimOrder) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    state: LazyListState = rememberLazyListState(),
    modifier: Modifier = Modifier
) {
    // Detect when user is near the end of the list to trigger pagination
    val shouldLoadMore = remember(hasMore, isLoading) {
        // hasMore and isLoading are captured as plain values rather than Compose state, so the
        // remember keys rebuild this derived state whenever either changes; without those keys the
        // lambda would keep using the values from the first composition.
        derivedStateOf {
            // Reads the live layout info, so the derived value is re-evaluated as the user scrolls
            // and reading it does not force the whole screen to recompose on every scroll frame.
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
            val totalItems = state.layoutInfo.totalItemsCount
            // Elvis binds tighter than >=, so this is (last visible index, or 0 when nothing is
            // visible) >= totalItems - 3. Example: with 20 items and the last visible index 17, 17
            // >= 17 is true. With no items, 0 >= -3 is true, so an empty or unattached list also
            // counts as near the end while hasMore is true and nothing is loading.
            lastVisibleItem?.index ?: 0 >= totalItems - 3 && hasMore && !isLoading
        }
    }

    // Trigger load more when shouldLoadMore becomes true
    LaunchedEffect(shouldLoadMore.value) {
        // The effect is keyed on the boolean, so it runs only when the value flips. A load fires
        // on each false-to-true transition, for example when isLoading drops back to false while
        // the user is still near the end. It does not fire on every recomposition while the value
        // stays true.
        if (shouldLoadMore.value) {
            onLoadMore()
        }
    }

    // Window insets are set to zero so the scaffold adds no system-bar padding; only the success
    // list adds navigation-bar padding itself, and the other states use just the scaffold's
    // padding.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.esim_my_esims_top_bar_title),
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = EsimIcons.Back,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = EsimThemeColors.screenBackground,
                    titleContentColor = EsimThemeColors.textPrimary,
                    navigationIconContentColor = EsimThemeColors.textPrimary
                )
            )
        },
        containerColor = EsimThemeColors.screenBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        when (listState) {
            is LoadingStatus -> {
                // Show shimmer loading placeholder matching list item layout
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A fixed count of six placeholders is shown whatever the eventual list size.
                    // This LazyColumn does not take the shared scroll state, so the loading view
                    // leaves the real list's scroll position untouched.
                    items(6) {
                        ShimmerOrderCard()
                    }
                }
            }

            is EmptyState -> {
                // Show empty state
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    // The empty view offers no action button; leaving it relies on the top bar's
                    // back arrow.
                    Column(
                        modifier = Modifier.padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = EsimIcons.Empty,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = EsimThemeColors.iconTint.copy(alpha = 0.4f)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.esim_my_esims_empty),
                            style = MaterialTheme.typography.titleMedium,
                            color = EsimThemeColors.textPrimary,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.esim_my_esims_empty_message),
                            style = MaterialTheme.typography.bodyMedium,
                            color = EsimThemeColors.textSecondary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            is MyEsimsListError -> {
                // Show error state with retry and back buttons
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    // The error view gives two ways out: retry hands control back to the caller,
                    // and the second button calls the same onBack as the top-bar arrow.
                    Column(
                        modifier = Modifier.padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = EsimIcons.Error,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.esim_my_esims_error_load),
                            style = MaterialTheme.typography.titleMedium,
                            color = EsimThemeColors.textPrimary,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Inside this branch listState is smart-cast to MyEsimsListError, which is
                        // what allows its error to be read for the message line.
                        Text(
                            text = listState.error.getLocalizedMessage(),
                            style = MaterialTheme.typography.bodyMedium,
                            color = EsimThemeColors.textSecondary,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Retry button at top, Back button below
                        Gate2Button(
                            text = stringResource(R.string.esim_error_try_again),
                            onClick = onRetry,
                            fullWidth = true,
                            containerColor = EsimThemeColors.accentColor
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Outlined styling keeps this secondary to the filled retry button above,
                        // and fullWidth makes both buttons span the column.
                        Gate2OutlinedButton(
                            text = stringResource(R.string.esim_error_go_back),
                            onClick = onBack,
                            fullWidth = true
                        )
                    }
                }
            }

            is SuccessState -> {
                // Show list of order cards
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .navigationBarsPadding(),
                    state = state,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Keying each card by order id keeps item identity stable when new pages are
                    // appended, so scroll position and per-item state stay with the right order.
                    // Lazy list keys must be unique, so orders must not repeat an id.
                    items(
                        items = orders,
                        key = { it.id }
                    ) { order ->
                        OrderListCard(
                            order = order,
                            onClick = { onOrderSelected(order) }
                        )
                    }

                    // Show loading indicator at bottom when loading more items
                    if (isLoading) {
                        // The footer is one more lazy item, so it raises totalItemsCount by one
                        // while a page loads. The near-end check does not fire meanwhile, because
                        // isLoading is true.
                        item { LoadingIndicator() }
                    }
                }
            }
        }
    }
}

/**
 * Card component for displaying a single eSIM order in the list.
 */
@Composable
internal fun OrderListCard(
    order: MyEsimOrder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The onClick overload makes the whole card the tap target for onOrderSelected. Zero elevation
    // leaves only the container colour to set the card apart from the screen background.
    @Suppress("DEPRECATION")
    androidx.compose.material3.Card(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = EsimThemeColors.cardBackground
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with location icon + text and status badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row: icon + text (location + provider)
                OrderLocationIcon(
                    locationCode = order.locationCode,
                    locationType = order.locationType,
                    modifier = Modifier.size(30.dp)
                )
                // The 8dp gap between the 30dp icon and the text column is matched by the gap
                // before the status chip, so the weighted column takes exactly the remaining
                // width.
                Spacer(modifier = Modifier.width(8.dp))
                // Order info
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title falls back in order: location, then plan title, then the raw order
                    // id. If location is null and planTitle is set, the plan title shows. The id
                    // is non-null here, so the line is never blank because of nulls.
                    Text(
                        text = order.location ?: order.planTitle ?: order.id,
                        style = MaterialTheme.typography.bodyMedium,
                        color = EsimThemeColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The provider line is added only when providerName is non-null and non-empty;
                    // otherwise the title column holds just one line and is centred vertically
                    // against the icon.
                    order.providerName?.let { provider ->
                        if (provider.isNotEmpty()) {
                            Text(
                                text = provider,
                                style = MaterialTheme.typography.bodySmall,
                                color = EsimThemeColors.textSecondary,
                                fontSize = 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
                // Status badge
                Spacer(modifier = Modifier.width(8.dp))

                StatusChip(status = order.status)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Info row: Order #, Date, Expiration
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Order number
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.esim_my_esims_order_number),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp
                    )
                    // Shows at most the first eight characters, upper-cased: an id of ab12cd34ef
                    // becomes AB12CD34, and an id shorter than eight characters is shown whole.
                    Text(
                        text = order.id.take(8).uppercase(),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // The info columns have no weight, so each sizes to its content and these fixed
                // 24dp gaps separate them; longer text pushes the later columns to the right.
                Spacer(modifier = Modifier.width(24.dp))

                // Date
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.esim_my_esims_date),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp
                    )
                    // Both date values go through formatDate, and any null handling is left to
                    // that helper.
                    Text(
                        text = formatDate(order.activationDate),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                // Expiration/Duration
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Status decides both the label and the value of the third column: active
                    // orders show a duration in days, and every other status shows an expiration
                    // date.
                    val isActive = order.status == EsimStatus.ACTIVE
                    Text(
                        text = stringResource(
                            if (isActive) {
                                R.string.esim_my_esims_duration
                            } else {
                                R.string.esim_my_esims_expiration
                            }
                        ),
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textSecondary,
                        fontSize = 12.sp
                    )
                    Text(
                        text = if (isActive) {
                            // When durationDays is null, an em dash is shown in place of a day
                            // count, so the column keeps its height.
                            order.durationDays?.let { stringResource(R.string.esim_detail_days, it) } ?: "—"
                        } else {
                            formatDate(order.expirationDate)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = EsimThemeColors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            // Data usage progress bar - not shown for expired eSIMs
            if (order.status != EsimStatus.EXPIRED &&
                order.hasAllowance
            ) {
                // The usage section appears only for orders that are not expired and that report
                // an allowance. The spacer sits inside the condition so no gap is
                // left when the section is skipped.
                Spacer(modifier = Modifier.height(8.dp))

                // Missing usage or allowance figures are passed as 0 rather than null, so
                // DataUsageSection always receives numbers. An order with an allowance flag but a
                // null total arrives as 0 MB total.
                DataUsageSection(
                    usedMb = order.usedMb ?: 0L,
                    totalMb = order.totalAllowanceMb ?: 0L,
                    accentColor = EsimThemeColors.accentColor
                )
            }
        }
    }
}

/**
 * Shimmer placeholder card that matches the OrderListCard layout
 */
@Composable
internal fun ShimmerOrderCard(modifier: Modifier = Modifier) {
    // The placeholder has no onClick, so it cannot be tapped while loading. It uses the same
    // shape, colour and zero elevation as OrderListCard so the swap to real cards does not shift
    // the look.
    @Suppress("DEPRECATION")
    androidx.compose.material3.Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = EsimThemeColors.cardBackground
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        // The 12dp inner padding matches OrderListCard, so each placeholder block lines up with
        // the region it stands in for.
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            // Header shimmer
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Flag placeholder
                ShimmerLoading(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    widthFraction = 1f,
                    height = 20.dp,
                    cornerRadius = 4.dp
                )

                // The weighted column mirrors the title and provider column of the real card,
                // leaving the status placeholder pushed to the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Title placeholder
                    ShimmerLoading(
                        widthFraction = 0.6f,
                        height = 14.dp,
                        cornerRadius = 4.dp
                    )
                    // Subtitle placeholder
                    ShimmerLoading(
                        widthFraction = 0.4f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                }

                // Status badge placeholder
                ShimmerLoading(
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                    widthFraction = 0.2f,
                    height = 20.dp,
                    cornerRadius = 8.dp
                )
            }

            // This gap separates the header blocks from the info-row blocks, echoing the spacer
            // between the real card's header and info rows.
            Spacer(modifier = Modifier.height(4.dp))

            // Info row shimmer
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // Order number shimmer
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Each info column holds a short label bar over a slightly wider value bar,
                    // standing in for the label and value texts of the real card.
                    ShimmerLoading(
                        widthFraction = 0.25f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                    ShimmerLoading(
                        widthFraction = 0.35f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                }

                // Spacers use the same 24dp as the real info row, so the three placeholder columns
                // line up with order number, date and expiration.
                Spacer(modifier = Modifier.width(24.dp))

                // Date shimmer
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    ShimmerLoading(
                        widthFraction = 0.2f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                    ShimmerLoading(
                        widthFraction = 0.3f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                // Expiration shimmer
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The third column's two bars stand in for either variant of the real card's
                    // last column, duration or expiration date, since status is not known while
                    // loading.
                    ShimmerLoading(
                        widthFraction = 0.25f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                    ShimmerLoading(
                        widthFraction = 0.3f,
                        height = 10.dp,
                        cornerRadius = 4.dp
                    )
                }
            }
        }
    }
}
