package app.esim

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Card content showing a single FAQ question.
 */
fun FaqQuestionCardContent(
    question: FaqQuestionDto,
): @Composable ColumnScope.() -> Unit = {
    faqQuestionItem(question)
}
