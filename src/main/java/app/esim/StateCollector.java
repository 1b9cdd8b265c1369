/*
 * Maps results from a flow onto Compose state. NavigateToDetail sets the int state to 1 and stores
 * a new Detail wrapping its order id as the result state, while NavigateToTopUp changes nothing.
 */
package app.esim;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
    public final MutableIntState loadingState;
    public final MutableState resultState;

    public StateCollector(Function1 navigate, MutableIntState loadingState, MutableState resultState) {
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    public Object emit(Object result, Continuation continuation) {
        if (result instanceof NavigateToDetail) {
            this.loadingState.setIntValue(1);
            this.resultState.setValue(new Detail(((NavigateToDetail) result).getOrderId()));
        } else if (result instanceof NavigateToTopUp) {
            // No state change for this result
        } else {
            // A result of any other type, or null, fails here instead of being ignored the way
            // NavigateToTopUp is.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
