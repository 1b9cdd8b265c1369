/*
 * Hides a Material 3 sheet through its SheetState, then runs onHidden and afterwards onComplete,
 * both only after hide() has returned.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.esim

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class HideSheetAndNotifyLambda(
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
    private val onComplete: () -> Unit
) {
    suspend fun hideAndNotify() {
        // Suspends until hidden; if cancelled, neither callback runs.
        sheetState.hide()
        onHidden()
        onComplete()
    }
}
