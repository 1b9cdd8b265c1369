/*
 * Builds the eSIM welcome screen in Jetpack Compose. The screen is a scrollable page with a hero
 * image, a countries card with overlapping flags, a features card, a terms capsule and a floating
 * Continue button, plus a modal sheet that lists the terms for approval. EsimWelcomeScreen keeps
 * no state of its own: everything it shows comes from WelcomeUiState, and every user action goes
 * out through the callbacks, so the caller decides how isChecked, isLoadingTc, canContinue,
 * showTcSheet and isAccepting change. WelcomeContent draws the page, ApproveSheetContent fills the
 * sheet, and FlagCircle and FeatureRow are small pieces reused inside the cards.
 */
package app.esim

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.esim.SpacingComposables.VerticalSpacer
import com.dalrorex.sdk.esim.R

/**
 * Entry point that puts the page in a Scaffold and, next to it, shows the terms sheet when the
 * state asks for it. Setting hideBottomActions to true removes the terms capsule and the Continue
 * button, so the back button is the only control left on the page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EsimWelcomeScreen(
    state: WelcomeUiState,
    onCheckboxClicked: () -> Unit,
    onApproveTc: () -> Unit,
    onDismissSheet: () -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    hideBottomActions: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val defaults = Defaults.INSTANCE
    // The theme follows the system dark-mode setting. Every hand-picked light/dark color pair in
    // WelcomeContent and FeatureRow branches on this one value, not on MaterialTheme.
    val isDark = isSystemInDarkTheme()
    val accentColor = EsimThemeColors.accentColor

    // The Scaffold is transparent and gets zero content insets, so the padding it passes to
    // WelcomeContent adds no system-bar space. The status and navigation bars are handled instead
    // by statusBarsPadding and navigationBarsPadding on the elements that need them.
    Scaffold(
        modifier = modifier,
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        WelcomeContent(
            defaults = defaults,
            isDark = isDark,
            hideBottomActions = hideBottomActions,
            state = state,
            accentColor = accentColor,
            onBack = onBack,
            onCheckboxClicked = onCheckboxClicked,
            onContinue = onContinue,
            paddingValues = padding,
        )
    }

    // TC Bottom Sheet
    if (state.showTcSheet && state.tcData != null) {
        // The sheet is composed only while showTcSheet is set and tcData is present. That tcData
        // check is what lets ApproveSheetContent read tcData with a non-null assertion. Partial
        // expansion is skipped so the sheet opens fully, and it has no drag handle. Dismissing it
        // by swipe or scrim calls onDismissSheet, the same callback as the close button.
        ModalBottomSheet(
            onDismissRequest = onDismissSheet,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = EsimThemeColors.screenBackground,
            dragHandle = null,
            contentWindowInsets = { emptyInsets() },
        ) {
            ApproveSheetContent(
                state = state,
                onApproveTc = onApproveTc,
                onDismissSheet = onDismissSheet,
            )
        }
    }
}

/**
 * Lays the page out as a Box with two layers. The first is a vertically scrolling column holding
 * all the content. On top of it sit the floating Continue button and the back button, which stay
 * in place while the column scrolls. Box children are drawn in order, so the back button, placed
 * last, is drawn above everything else.
 */
@Composable
private fun WelcomeContent(
    defaults: Defaults,
    isDark: Boolean,
    hideBottomActions: Boolean,
    state: WelcomeUiState,
    accentColor: Color,
    onBack: () -> Unit,
    onCheckboxClicked: () -> Unit,
    onContinue: () -> Unit,
    paddingValues: PaddingValues,
) {
    // These are the hero gradient stops from top to bottom: three in light mode, two in dark mode.
    // The last dark stop equals the dark page background, so the dark hero has no seam where it
    // meets the page.
    val topBg = if (isDark) {
        listOf(Color(0xFF0A1628), Color(0xFF111827))
    } else {
        listOf(Color(0xFF0655C4), Color(0x66D6E4F5), Color(0xFFDBE6F5))
    }

    val pagePaddingHorizontal = 20.dp
    val cardCorner = 20.dp

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The page background set here must match the end color of the 120 dp fade box under the
        // hero image. If the two differ, a visible edge appears where the hero ends.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isDark) Color(0xFF111827) else Color(0xFFF5F6F8)
                )
                .verticalScroll(rememberScrollState()),
        ) {
            // HERO
            Box(modifier = Modifier.fillMaxWidth()) {
                // This fixed 460 dp gradient sets the minimum height of the hero Box. The image,
                // the fade overlay and the title are stacked over it, and the hero grows taller if
                // the image, scaled to full width, is taller than 460 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(460.dp)
                        .background(Brush.verticalGradient(topBg))
                )
                // In dark mode the hero image gets a color matrix that dims and slightly
                // desaturates it. In light mode the filter is null and the image is drawn
                // unchanged.
                val colorFilter = if (isDark) {
                    // Затемняем и частично обесцвечиваем изображение в тёмной теме
                    val colorMatrix = ColorMatrix().apply {
                        // Небольшое ослабление яркости
                        setToScale(0.75f, 0.75f, 0.75f, 1f)
                        // Матрица насыщенности с сохранением яркости
                        val s = 0.9f
                        // s is the share of the original saturation kept (0.9), and t is the share
                        // pulled toward luminance (0.1). lumR, lumG and lumB are the standard
                        // luminance weights, and they add up to exactly 1.
                        val t = 1 - s
                        val lumR = 0.2126f
                        val lumG = 0.7152f
                        val lumB = 0.0722f
                        // Each color row sums to 1, so greys pass through unchanged while colors
                        // move 10% toward grey. For example, the red row is 0.1×0.2126+0.9 =
                        // 0.92126, then 0.07152 and 0.00722, for a total of 1.0. Pure red (1,0,0)
                        // therefore becomes about (0.921, 0.021, 0.021) before the brightness
                        // scale is applied.
                        val colorTransform = ColorMatrix(
                            floatArrayOf(
                                t * lumR + s, t * lumG, t * lumB, 0f, 0f,
                                t * lumR, t * lumG + s, t * lumB, 0f, 0f,
                                t * lumR, t * lumG, t * lumB + s, 0f, 0f,
                                0f, 0f, 0f, 1f, 0f
                            )
                        )
                        // Folds the saturation matrix into the 0.75 brightness scale, giving one
                        // matrix. The scale is equal on all three color channels and the
                        // saturation matrix leaves greys alone, so white always ends up as 0.75
                        // grey. Alpha is untouched because both its scale and its row are 1.
                        timesAssign(colorTransform)
                    }
                    ColorFilter.colorMatrix(colorMatrix)
                } else null
                // FillWidth scales the image to the page width and lets its height follow its
                // aspect ratio. The image is drawn above the gradient box, so the gradient shows
                // wherever the image does not cover it.
                Image(
                    painter = painterResource(R.drawable.im_welcome_hero),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = colorFilter
                )
                // Плавный переход к фону
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    if (isDark) Color(0xFF111827) else Color(0xFFF5F6F8)
                                )
                            )
                        )
                )
                // Заголовок поверх картинки
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(start = 32.dp, top = 60.dp, end = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title block sits below the status bar plus 60 dp of padding, centered
                    // over the hero. Its white text is drawn over the gradient and the image, not
                    // over the page background.
                    Text(
                        text = stringResource(R.string.esim_welcome2_subtitle),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color.White.copy(alpha = 0.85f),
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 1.sp,
                    )
                    VerticalSpacer(8f, Modifier)
                    Text(
                        text = stringResource(R.string.esim_welcome2_hero_title),
                        style = MaterialTheme.typography.headlineMedium,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 34.sp,
                    )
                }
            }

            // Контент под hero (наложение через graphicsLayer)
            Column(
                modifier = Modifier
                    .graphicsLayer(translationY = -80f)
                    .padding(horizontal = pagePaddingHorizontal),
            ) {
                // Карточка стран с флагами
                Box(modifier = Modifier.padding(top = 26.dp)) {
                    // This card lies inside a column that graphicsLayer draws 80 px higher than
                    // its layout slot, so the cards overlap the bottom of the hero. The shift is
                    // in pixels, not dp: at density 3 it is about 26.7 dp, and the overlap changes
                    // with screen density. Layout still reserves the unshifted space. The card
                    // draws an optional border, a translucent fill, then a clip to the same 20 dp
                    // corners. Its 36 dp top padding makes room for the flags that hang over its
                    // top edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                if (isDark) Modifier.border(
                                    1.dp,
                                    if (isDark) Color(0x14FFFFFF) else Color.Transparent,
                                    RoundedCornerShape(cardCorner)
                                ) else Modifier
                            )
                            .background(
                                if (isDark) Color(0x12FFFFFF) else Color(0xA6FFFFFF),
                                RoundedCornerShape(cardCorner)
                            )
                            .clip(RoundedCornerShape(cardCorner))
                            .padding(start = 20.dp, top = 36.dp, end = 20.dp, bottom = 20.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.esim_welcome2_countries_title),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.titleMedium,
                            color = if (isDark) Color(0xFFE8EDF5) else Color(0xFF0D1B2A),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        VerticalSpacer(8f, Modifier)
                        Text(
                            text = stringResource(R.string.esim_welcome2_countries_desc),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodyMedium,
                            color = if (isDark) Color(0xFF8B93A5) else Color(0xFF484A4F),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                        )
                    }
                    // The flags are centered on the card's top edge. The row is aligned to the
                    // card's top and pulled up 22 dp, so a 44 dp flag extends 22 dp above and 22
                    // dp below the edge. The Box's 26 dp top padding covers the 22 dp overhang.
                    // The -10 dp spacing makes neighbours overlap, so three flags take 44×3−2×10 =
                    // 112 dp of width.
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = (-22).dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy((-10).dp, Alignment.CenterHorizontally),
                    ) {
                        // Each flag's 2 dp border uses this color, so overlapping flags stay
                        // visually separated from one another.
                        val borderColor = if (isDark) Color(0xFF1E2A3A) else Color.White
                        FlagCircle(R.drawable.im_flag_it, 44.dp, borderColor)
                        FlagCircle(R.drawable.im_flag_gb, 44.dp, borderColor)
                        FlagCircle(R.drawable.im_flag_es, 44.dp, borderColor)
                    }
                }
                // The features card below repeats the countries card's border, fill and clip, and
                // reuses the 20 dp corner value as padding on every side.
                VerticalSpacer(12f, Modifier)

                // Карточка преимуществ
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isDark) Modifier.border(
                                1.dp,
                                if (isDark) Color(0x14FFFFFF) else Color.Transparent,
                                RoundedCornerShape(cardCorner)
                            ) else Modifier
                        )
                        .background(
                            if (isDark) Color(0x12FFFFFF) else Color(0xA6FFFFFF),
                            RoundedCornerShape(cardCorner)
                        )
                        .clip(RoundedCornerShape(cardCorner))
                        .padding(cardCorner),
                ) {
                    Text(
                        text = stringResource(R.string.esim_welcome2_features_title),
                        style = MaterialTheme.typography.titleMedium,
                        color = if (isDark) Color(0xFFE8EDF5) else Color(0xFF0D1B2A),
                        fontWeight = FontWeight.Bold,
                    )
                    VerticalSpacer(16f, Modifier)
                    FeatureRow(R.drawable.ic_welcome_instant, R.string.esim_welcome2_feature_1_title, R.string.esim_welcome2_feature_1_desc, isDark)
                    FeatureRow(R.drawable.ic_welcome_global, R.string.esim_welcome2_feature_2_title, R.string.esim_welcome2_feature_2_desc, isDark)
                    FeatureRow(R.drawable.ic_welcome_payment, R.string.esim_welcome2_feature_3_title, R.string.esim_welcome2_feature_3_desc, isDark)
                    FeatureRow(R.drawable.ic_welcome_vat_free, R.string.esim_welcome2_feature_4_title, R.string.esim_welcome2_feature_4_desc, isDark)
                    // The last row passes withSpacing = false, so the card's own 20 dp padding,
                    // not an extra 16 dp gap, sets the space below it.
                    FeatureRow(R.drawable.ic_welcome_speed, R.string.esim_welcome2_feature_5_title, R.string.esim_welcome2_feature_5_desc, isDark, withSpacing = false)
                }

                // With hideBottomActions, both the terms capsule and the floating Continue button
                // are left out, and the bottom spacer shrinks from 88 dp to 24 dp.
                if (!hideBottomActions) {
                    // Terms Capsule
                    Spacer(modifier = Modifier.height(20.dp))
                    // The capsule color also fills the center of the empty checkbox ring, so only
                    // a thin divider-colored ring shows against the capsule.
                    val capsuleBackground = EsimThemeColors.cardBackground
                    // The capsule is clickable only while the terms are unchecked and no terms
                    // load is running. This means a tap is not reported again during loading, and
                    // a checked state cannot be switched off from here. A tap only calls
                    // onCheckboxClicked; what happens next is up to the caller.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(26.dp))
                            .background(capsuleBackground)
                            .clickable(enabled = !state.isChecked && !state.isLoadingTc) {
                                onCheckboxClicked()
                            }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 24 dp indicator picks one of three states, in this order. If
                        // canContinue is true, it shows a white check on the accent color.
                        // Otherwise, if isLoadingTc is true, it shows a 20 dp spinner. Otherwise
                        // it shows an empty ring: a divider-colored circle with a capsule-colored
                        // circle inset by 1.5 dp. The indicator follows canContinue, not
                        // isChecked.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(if (state.canContinue) accentColor else Color.Transparent),
                            contentAlignment = Alignment.Center
                        ) {
                            if (state.canContinue) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.White
                                )
                            } else if (state.isLoadingTc) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = accentColor,
                                    strokeWidth = 2.dp,
                                )
                            } else {
                                // Пустой чекбокс: кольцо цвета рамки
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(CircleShape)
                                        .background(EsimThemeColors.dividerColor)
                                        .padding(1.5.dp)
                                        .clip(CircleShape)
                                        .background(capsuleBackground)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            stringResource(R.string.esim_welcome_terms_checkbox),
                            style = MaterialTheme.typography.bodySmall,
                            color = EsimThemeColors.textPrimary,
                            lineHeight = 18.sp,
                        )
                    }
                }
                // The spacer adds the navigation bar height plus 88 dp, so the last content can
                // scroll clear of the floating Continue button. That button takes 12 + 52 + 24 =
                // 88 dp above the same navigation bar inset. Without the button, 24 dp of bottom
                // margin is used instead.
                Spacer(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .height(if (!hideBottomActions) 88.dp else 24.dp)
                )
            }
        }
        // Floating Continue — только если не скрыто
        if (!hideBottomActions) {
            // When canContinue is true, the button is accent with white text. Otherwise it gets a
            // grey fill per theme and text at 0x7A alpha, about 48% opacity, which makes it look
            // disabled.
            val continueBackground = if (state.canContinue) {
                accentColor
            } else if (isDark) {
                Color(0xFF2A3040)
            } else {
                Color(0xFFD5D6D9)
            }
            val continueTextColor = if (state.canContinue) {
                Color.White
            } else if (isDark) {
                Color(0x7AFFFFFF)
            } else {
                Color(0x7A0A0B0D)
            }
            // The button is anchored to the bottom of the outer Box, above the navigation bar, so
            // it floats over the scrolling column. It gets a click handler only while canContinue
            // is true; otherwise taps on it do nothing.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(start = pagePaddingHorizontal, top = 12.dp, end = pagePaddingHorizontal, bottom = 24.dp)
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(26.dp))
                    .background(continueBackground)
                    .then(if (state.canContinue) Modifier.clickable { onContinue() } else Modifier),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.esim_welcome_continue),
                    color = continueTextColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        // НАВИГАЦИЯ НАЗАД В ВЕРХНЕМ ЛЕВОМ УГЛУ
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 4.dp, top = 4.dp),
            content = EsimSearchComposables.BackIcon
        )
    }
}

/**
 * Crop fills the square before the circle clip, so a flag image that is not square still fills the
 * whole circle. The 2 dp border is then stroked on the same circle shape over the image.
 */
@Composable
private fun FlagCircle(drawable: Int, size: Dp, borderColor: Color) {
    Image(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(width = 2.dp, color = borderColor, shape = CircleShape),
        contentScale = ContentScale.Crop
    )
}

/**
 * Fills the terms sheet, from top to bottom: a header with a close button and a centered title, a
 * scrollable list of terms sections from tcData, an optional red error line, and the approve
 * button. The button shows Gate2Button's loading state while isAccepting is set, and calls
 * onApproveTc. It may only be called while tcData is non-null, which EsimWelcomeScreen ensures
 * before composing it.
 */
@Composable
private fun ColumnScope.ApproveSheetContent(
    state: WelcomeUiState,
    onApproveTc: () -> Unit,
    onDismissSheet: () -> Unit,
) {
    // The sheet has no drag handle and empty insets, so this 48 dp padding is the only space above
    // the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
    ) {
        // Heading row with close button and centered title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onDismissSheet,
                modifier = Modifier.size(32.dp),
                content = EsimSearchComposables.CloseIcon,
            )
            // The weighted title takes all the space between the 32 dp close button and a matching
            // 32 dp spacer. This centers it on the sheet rather than in the space to the right of
            // the button.
            Text(
                text = stringResource(R.string.esim_welcome_tc_title),
                style = MaterialTheme.typography.titleLarge,
                color = EsimThemeColors.textPrimary,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Симметричный отступ справа под размер кнопки
            Spacer(modifier = Modifier.size(32.dp))
        }
        // The weighted list below takes whatever height the header, error and button leave, and
        // scrolls within it. So the approve button stays visible however long the terms are.
        Spacer(modifier = Modifier.height(16.dp))
        // Dynamic TC sections
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            // Each section renders its title, then one bulleted row per item, then a gap. Sections
            // and items keep the order they have in tc and items; a section with no items shows
            // just its title.
            state.tcData!!.tc.forEach { section ->
                Text(
                    section.title,
                    style = MaterialTheme.typography.titleSmall,
                    color = EsimThemeColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                section.items.forEach { item ->
                    Row(modifier = Modifier.padding(bottom = 6.dp)) {
                        Text("•", style = MaterialTheme.typography.bodyMedium, color = EsimThemeColors.textSecondary, modifier = Modifier.padding(end = 8.dp))
                        Text(item, style = MaterialTheme.typography.bodyMedium, color = EsimThemeColors.textSecondary, lineHeight = 20.sp)
                    }
                }
                VerticalSpacer(16f, Modifier)
            }
        }
        // Error display
        state.error?.let { error ->
            Text(
                text = error,
                style = MaterialTheme.typography.bodySmall,
                color = Color(0xFFE53935),
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 4.dp)
            )
        }
        // Approve button with loading state
        Gate2Button(
            text = stringResource(R.string.esim_welcome_approve),
            onClick = onApproveTc,
            isLoading = state.isAccepting,
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            size = Gate2ButtonSize.Large,
            fullWidth = true,
            containerColor = EsimThemeColors.accentColor
        )
    }
}

/**
 * Builds one feature line: a 22 dp icon centered in a 40 dp box, a horizontal gap, and a column
 * with title and description. The column takes the remaining width, so long text wraps instead of
 * widening the row. withSpacing adds 16 dp below the row.
 */
@Composable
private fun FeatureRow(icon: Int, titleRes: Int, descRes: Int, isDark: Boolean, withSpacing: Boolean = true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (withSpacing) 16.dp else 0.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = if (isDark) Color(0xFF00B8E0) else Color(0xFF009EC6)
            )
        }
        SpacerHelper.HorizontalSpacer(14f, Modifier)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(titleRes),
                style = MaterialTheme.typography.bodyLarge,
                color = if (isDark) Color(0xFFE8EDF5) else Color(0xFF0D1B2A),
                fontWeight = FontWeight.SemiBold,
            )
            VerticalSpacer(2f, Modifier)
            Text(
                text = stringResource(descRes),
                style = MaterialTheme.typography.bodySmall,
                color = if (isDark) Color(0xFF8B93A5) else Color(0xFF484A4F),
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Returns zero insets for the modal sheet. It is passed as a lambda to contentWindowInsets, so the
 * sheet adds no bar padding of its own, and the approve button gets its bottom space from
 * navigationBarsPadding instead.
 */
@Composable
private fun emptyInsets() = WindowInsets(0, 0, 0, 0)
