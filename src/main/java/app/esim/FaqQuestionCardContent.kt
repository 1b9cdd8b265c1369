/*
 * Renders one FAQ entry inside a card. FaqQuestionCardContent wraps faqQuestionItem in a
 * ColumnScope lambda so a caller's card can host it, and faqQuestionItem lays the question out
 * above its HTML answer.
 */
package app.esim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

/**
 * Card content showing a single FAQ question.
 */
fun FaqQuestionCardContent(
    question: FaqQuestionDto,
): @Composable ColumnScope.() -> Unit = {
    faqQuestionItem(question)
}

/**
 * The question in bold above its answer; the answer arrives as HTML.
 */
@Composable
fun faqQuestionItem(question: FaqQuestionDto) {
    // The 16dp padding insets both texts from the card edges.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = question.question,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = EsimThemeColors.textPrimary
        )
        // Keeps a fixed 8dp gap between question and answer.
        Spacer(modifier = Modifier.height(8.dp))
        // The answer's HTML is parsed into styled text, so its tags show as formatting rather than
        // literally.
        Text(
            text = AnnotatedString.fromHtml(question.answerHtml),
            style = MaterialTheme.typography.bodyMedium,
            color = EsimThemeColors.textSecondary
        )
    }
}
