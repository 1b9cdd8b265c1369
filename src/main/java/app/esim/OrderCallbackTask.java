package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one MyEsimOrder to a one-argument callback. The callback's result is replaced by Unit.
 */
public final class OrderCallbackTask implements Function0<Unit> {

    public final Function1 callback;

    public final MyEsimOrder order;

    public OrderCallbackTask(Function1 callback, MyEsimOrder esimOrder) {
        this.callback = callback;
        this.order = esimOrder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.callback.invoke(this.order);
        return Unit.INSTANCE;
    }
}
