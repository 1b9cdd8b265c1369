/*
 * Binds a one-argument action to one Region so it can run later as a no-argument callback.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the captured region to the action
public final class TargetInvoker implements Function0 {
    public final Function1 action;
    public final Region target;

    public TargetInvoker(Function1 action, Region target) {
        this.action = action;
        this.target = target;
    }

    public Object invoke() {
        // The action's result is discarded, and Unit is returned.
        this.action.invoke(this.target);
        return Unit.INSTANCE;
    }
}
