/*
 * Binds a one-argument action to one EsimProduct and exposes the pair as a typed no-argument
 * callback.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the captured product to the action
public final class Callback implements Function0<Unit> {
    public final Function1 action;
    public final EsimProduct target;

    public Callback(Function1 action, EsimProduct target) {
        this.action = action;
        this.target = target;
    }

    public Unit invoke() {
        // Whatever the action returns is discarded in favour of Unit.
        this.action.invoke(this.target);
        return Unit.INSTANCE;
    }
}
