/*
 * Suspends until the sheet hides, then clears the visibility flag; a cancelled hide leaves the
 * flag unchanged.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.esim

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun SheetHideAction(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>,
) {
    sheetState.hide()
    visibleState.value = false
}
