/*
 * Holds ready-made composable lambdas for the My eSIMs detail screen. Each public value is created
 * once with the object and only calls a private composable that draws the actual content. The
 * pieces are a title, a back arrow, a shimmering placeholder card, the activation steps and two
 * copy icons that differ only in size. The visible and accessibility text comes from string
 * resources, so it follows the app's locale.
 */
package app.esim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.esim.SpacingComposables.VerticalSpacer

import com.dalrorex.sdk.esim.R

/**
 * 我的 eSIM 详情屏中使用的 Composable lambda。
 *
 * 每项 `val xLambda: @Composable ... = { xImpl() }` 形式。
 */
internal object EsimDetailComposables {

    /** titleLambda — 标题文字 */
    val titleLambda: @Composable () -> Unit = { titleContent() }

    @Composable
    private fun titleContent() {
        Text(
            text = stringResource(R.string.esim_my_esims_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /** backIconLambda — 返回箭头 Icon */
    val backIconLambda: @Composable () -> Unit = { backIcon() }

    @Composable
    private fun backIcon() {
        // The AutoMirrored arrow flips in right-to-left layouts, and the resource string gives
        // screen readers a label for it.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.esim_common_back),
        )
    }

    /** cardLambda — Card 内容 ColumnScope（骨架占位） */
    val cardLambda: @Composable ColumnScope.() -> Unit = { cardContent() }

    /**
     * Placeholder skeleton with a header row (square, flexible bar, badge) over a row holding two
     * short label/value column pairs.
     */
    @Composable
    private fun ColumnScope.cardContent() {
        // The 12dp padding is inside the card, so each row is 24dp narrower than the card.
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ShimmerBox(Modifier.size(30.dp))
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives this bar whatever the row has left. For a 324dp card the row is
                // 300dp, so the bar is 300 − 30 − 8 − 8 − 60 = 194dp.
                ShimmerBox(Modifier.weight(1f).height(14.dp))
                Spacer(Modifier.width(8.dp))
                ShimmerBox(Modifier.width(60.dp).height(22.dp))
            }
            VerticalSpacer(8.dp)
            // Top alignment keeps both label/value columns starting on the same line.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Column {
                    ShimmerBox(Modifier.width(40.dp).height(12.dp))
                    VerticalSpacer(4.dp)
                    ShimmerBox(Modifier.width(64.dp).height(12.dp))
                }
                // A fixed 24dp gap separates the two pairs, so the second pair's position never
                // depends on the card width.
                Spacer(Modifier.width(24.dp))
                Column {
                    ShimmerBox(Modifier.width(30.dp).height(12.dp))
                    Spacer(Modifier.height(4.dp))
                    ShimmerBox(Modifier.width(64.dp).height(12.dp))
                }
            }
        }
    }

    /** activationStepsLambda — 激活步骤 Composable */
    val activationStepsLambda: @Composable () -> Unit = { activationStepsContent() }

    @Composable
    private fun activationStepsContent() {
        ActivationSteps()
    }

    /** copyIconLambda — Copy Icon（14dp） */
    val copyIconLambda: @Composable () -> Unit = { copyIcon() }

    /**
     * The small 14dp copy icon is tinted with the accent color and labelled for screen readers.
     */
    @Composable
    private fun copyIcon() {
        Icon(
            imageVector = EsimIcons.Copy,
            contentDescription = stringResource(R.string.esim_detail_copy),
            modifier = Modifier.size(14.dp),
            tint = EsimThemeColors.accentColor,
        )
    }

    /** copyIconLargeLambda — Copy Icon（18dp） */
    val copyIconLargeLambda: @Composable () -> Unit = { copyIconLarge() }

    /**
     * Matches copyIcon in image, label and tint, and differs only in its 18dp size.
     */
    @Composable
    private fun copyIconLarge() {
        Icon(
            imageVector = EsimIcons.Copy,
            contentDescription = stringResource(R.string.esim_detail_copy),
            modifier = Modifier.size(18.dp),
            tint = EsimThemeColors.accentColor,
        )
    }
}
