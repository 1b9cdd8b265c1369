/*
 * Applies events from a flow to Compose state. A NavigateToProducts event sets the int state to 1,
 * stores the event's title and switches the content state to ContentState. Any other event, null
 * included, is rejected with NoWhenBranchMatchedException, which propagates out of the collection.
 */
package app.esim;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultCollector implements FlowCollector {
    public final MutableIntState loadingState;
    public final MutableState resultState;
    public final MutableState contentState;

    public ResultCollector(Function1 navigateToProducts, MutableIntState loadingState, MutableState resultState, MutableState contentState) {
        this.loadingState = loadingState;
        this.resultState = resultState;
        this.contentState = contentState;
    }

    public Object emit(Object event, Continuation continuation) {
        if (event instanceof NavigateToProducts) {
            this.loadingState.setIntValue(1);
            this.resultState.setValue(((NavigateToProducts) event).getTitle());
            this.contentState.setValue(ContentState.INSTANCE);
            return Unit.INSTANCE;
        }
        // Throwing here ends the flow collection unless the caller catches the exception.
        throw new NoWhenBranchMatchedException();
    }
}
