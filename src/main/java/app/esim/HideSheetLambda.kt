/*
 * Animates a bottom sheet closed, then calls onHidden once hide() has returned.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.esim

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class HideSheetLambda(
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onHidden()
    }
}
