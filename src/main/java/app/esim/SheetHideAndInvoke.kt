/*
 * Hides the sheet, then runs onHidden once hiding completes; cancellation skips the callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.esim

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

private suspend fun SheetHideAndInvoke(
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    sheetState.hide()
    onHidden()
}
