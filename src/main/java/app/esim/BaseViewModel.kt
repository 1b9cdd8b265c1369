/*
 * Holds one screen state in a StateFlow and one-off events in a SharedFlow, exposing read-only
 * views of both; subclasses change them only through updateState and emitEvent.
 */
package app.esim

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<State : Any, Event : Any>(
    savedStateHandle: SavedStateHandle,
    initialState: State
) : ViewModel() {
    internal val mutableState = MutableStateFlow(initialState)
    val state = mutableState.asStateFlow()
    /**
     * Replay is zero, so events sent while nothing collects are lost; the one extra slot lets emit
     * go on while one event still waits for a slow collector.
     */
    internal val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    /**
     * The reducer gets the current state both as receiver and as argument, so `copy(...)`,
     * `withX(this)` and `it.withX()` all read it.
     */
    internal fun updateState(reducer: State.(State) -> State) {
        mutableState.value = mutableState.value.let { it.reducer(it) }
    }

    internal fun emitEvent(event: Event) {
        // Launching in viewModelScope lets non-suspending code send events; pending sends stop
        // when the view model is cleared.
        viewModelScope.launch { mutableEvents.emit(event) }
    }
}
