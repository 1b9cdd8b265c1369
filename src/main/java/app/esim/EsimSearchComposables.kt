/*
 * Prebuilt composable lambdas for the eSIM destination search screens: top-bar and text-field
 * icons, list section headers and labels, spacers, and shimmer placeholders shown in place of real
 * content. Lambdas with a LazyItemScope receiver plug straight into lazy list or grid item slots,
 * and those with a ColumnScope receiver fill a column-scoped container such as a card. Each lambda
 * is a val on a singleton object, so every caller passes the same instance. Colours come from
 * EsimThemeColors, and most text comes from string resources read at composition time.
 */
package app.esim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrorex.sdk.esim.R

/**
 * Holds no mutable state; every member is a val holding a composable lambda, so it can be shared
 * freely across screens.
 */
internal object EsimSearchComposables {
  /**
   * Uses an AutoMirrored arrow, so it flips in right-to-left layouts; the localized description
   * lets screen readers announce it.
   */
  val BackIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(R.string.esim_common_back),
      tint = EsimThemeColors.textPrimary,
    )
  }

  /**
   * Color.Unspecified keeps the drawable's own colours instead of tinting it, and the null
   * description makes accessibility services skip it as decorative.
   */
  val FaqIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.im_faq),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.Unspecified,
    )
  }

  val ClearIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Clear,
      contentDescription = "Clear",
      tint = EsimThemeColors.textSecondary,
    )
  }

  /**
   * Uses the same 16dp and 12dp padding as PopularHeader, so the placeholder sits where the real
   * header will appear.
   */
  val ShimmerPopularHeaderItem: @Composable LazyItemScope.() -> Unit = {
    shimmerSectionHeader(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
  }

  val ShimmerPopularGridItem: @Composable LazyItemScope.() -> Unit = {
    shimmerPopularGrid()
  }

  /**
   * The chained padding adds to the vertical padding, giving 20dp on top and 12dp below, which
   * matches RegionsHeader.
   */
  val ShimmerRegionsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    shimmerSectionHeader(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).padding(top = 8.dp))
  }

  /**
   * The Int receives the item index from a counted items call and is ignored, so every placeholder
   * row is identical.
   */
  val ShimmerRegionRows: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    shimmerRegionItem()
  }

  val PopularHeader: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
      Text(
        text = stringResource(R.string.esim_destination_section_popular),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        color = EsimThemeColors.textPrimary,
      )
      Text(
        text = stringResource(R.string.esim_destination_popular_description),
        style = MaterialTheme.typography.bodyMedium,
        color = EsimThemeColors.textSecondary,
      )
    }
  }

  /**
   * Same layout as PopularHeader, plus an extra 8dp on top to separate this section from the
   * content above it.
   */
  val RegionsHeader: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .padding(top = 8.dp),
    ) {
      Text(
        text = stringResource(R.string.esim_destination_tab_regions),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        color = EsimThemeColors.textPrimary,
      )
      Text(
        text = stringResource(R.string.esim_destination_region_description),
        style = MaterialTheme.typography.bodyMedium,
        color = EsimThemeColors.textSecondary,
      )
    }
  }

  /**
   * Has only vertical padding, unlike the section headers, so its horizontal inset comes from the
   * surrounding list.
   */
  val PlansRegionsLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.esim_plans_regions),
      modifier = Modifier.padding(vertical = 8.dp),
      style = MaterialTheme.typography.titleSmall,
      fontWeight = FontWeight.SemiBold,
      color = EsimThemeColors.textSecondary,
    )
  }

  /**
   * The 16dp top padding separates the countries group from the items listed before it.
   */
  val CountriesLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.esim_destination_tab_countries),
      modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
      style = MaterialTheme.typography.titleSmall,
      fontWeight = FontWeight.SemiBold,
      color = EsimThemeColors.textSecondary,
    )
  }

  val CloseIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "Close",
      tint = EsimThemeColors.textSecondary,
    )
  }

  /**
   * Draws the same icon, description and tint as ClearIcon.
   */
  val SearchClearIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Clear,
      contentDescription = "Clear",
      tint = EsimThemeColors.textSecondary,
    )
  }

  /**
   * Keeps the drawable's own colours and is drawn at 24dp.
   */
  val IntroIllustration: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.im_intro),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.Unspecified,
    )
  }

  val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp))
  }

  /**
   * Uses the same drawable and the same 24dp size as IntroIllustration.
   */
  val IntroIllustrationSmall: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.im_intro),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.Unspecified,
    )
  }

  /**
   * Same 32dp height as SpacerItem.
   */
  val LargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp))
  }

  val BackIconTrailing: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(R.string.esim_common_back),
      tint = EsimThemeColors.textPrimary,
    )
  }

  /**
   * Card content — shimmer placeholders.
   */
  val ShimmerPopularCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
    ) {
      // SpaceBetween pushes the 40dp square to the start and the 24dp circle to the end, and Top
      // alignment lines up their top edges.
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        ShimmerBox(
          modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp)),
        )
        ShimmerBox(
          modifier = Modifier
            .size(24.dp)
            .clip(CircleShape),
        )
      }
      Spacer(modifier = Modifier.height(8.dp))
      // The width fraction applies to the column's inner width, e.g. a 200dp card minus 24dp of
      // padding leaves 176dp, so the bar is about 123dp wide.
      ShimmerBox(
        modifier = Modifier
          .fillMaxWidth(0.7f)
          .height(14.dp)
          .clip(RoundedCornerShape(4.dp)),
      )
      SpacingComposables.VerticalSpacer(4.dp, Modifier)
      // The shorter second bar keeps the placeholder lines visually distinct.
      ShimmerBox(
        modifier = Modifier
          .fillMaxWidth(0.5f)
          .height(12.dp)
          .clip(RoundedCornerShape(4.dp)),
      )
    }
  }

  /**
   * Card content laid out as a row — shimmer placeholders.
   */
  val ShimmerRegionCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A 44dp circle holds the place of the region's leading image.
      ShimmerBox(
        modifier = Modifier
          .size(44.dp)
          .clip(CircleShape),
      )
      SpacerHelper.HorizontalSpacer(12.dp, Modifier)
      // weight(1f) takes whatever width is left, e.g. 360dp minus 32dp padding, the 44dp circle,
      // the 12dp spacer and the 24dp trailing circle leaves 248dp, so the bars are about 149dp and
      // 99dp wide.
      Column(modifier = Modifier.weight(1f)) {
        ShimmerBox(
          modifier = Modifier
            .fillMaxWidth(0.6f)
            .height(16.dp)
            .clip(RoundedCornerShape(4.dp)),
        )
        SpacingComposables.VerticalSpacer(6.dp, Modifier)
        ShimmerBox(
          modifier = Modifier
            .fillMaxWidth(0.4f)
            .height(12.dp)
            .clip(RoundedCornerShape(4.dp)),
        )
      }
      // Stays pinned to the end because the weighted column before it absorbs all the spare width.
      ShimmerBox(
        modifier = Modifier
          .size(24.dp)
          .clip(CircleShape),
      )
    }
  }
}
