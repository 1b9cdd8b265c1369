/*
 * Reacts to SearchEvent items from a flow by setting the int state to 1 and the result state to
 * SearchState.INSTANCE. emit never suspends and returns Unit. An event of any other type, or null,
 * throws NoWhenBranchMatchedException.
 */
package app.esim;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SearchEventCollector implements FlowCollector {
    public final MutableIntState loadingState;
    public final MutableState resultState;

    public SearchEventCollector(MutableIntState loadingState, MutableState resultState) {
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    public Object emit(Object event, Continuation continuation) {
        if (event instanceof SearchEvent) {
            this.loadingState.setIntValue(1);
            this.resultState.setValue(SearchState.INSTANCE);
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
