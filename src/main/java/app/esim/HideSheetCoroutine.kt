/*
 * Hides a bottom sheet, then clears the visibility flag and passes the country to the dismiss
 * callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.esim

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class HideSheetCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: (Country) -> Unit,
    private val country: Country,
    private val isSheetVisible: MutableState<Boolean>
) {
    suspend fun run() {
        // Suspends until hiding ends; if cancelled here, the flag and callback are skipped.
        sheetState.hide()
        isSheetVisible.value = false
        onDismiss(country)
    }
}
