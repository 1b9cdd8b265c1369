/*
 * Binds a one-argument action to one Country so it can run later as a no-argument callback.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the captured country to the action
public final class ActionInvoker implements Function0 {
    public final Function1 action;
    public final Country target;

    public ActionInvoker(Function1 action, Country target) {
        this.action = action;
        this.target = target;
    }

    public Object invoke() {
        // The action's own return value is dropped, and invoke always returns Unit.
        this.action.invoke(this.target);
        return Unit.INSTANCE;
    }
}
