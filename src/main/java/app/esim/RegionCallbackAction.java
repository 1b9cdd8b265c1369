/*
 * Binds a Region to a one-argument callback so that a no-argument invoke later runs
 * callback(region), with the callback's result replaced by Unit.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RegionCallbackAction implements Function0 {

    public final Function1 callback;

    public final Region region;

    public RegionCallbackAction(Function1 callback, Region region) {
        this.callback = callback;
        this.region = region;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.region);
        return Unit.INSTANCE;
    }
}
