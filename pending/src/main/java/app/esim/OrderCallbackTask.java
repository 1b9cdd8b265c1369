package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one EsimOrder to a one-argument callback. The callback's result is replaced by Unit.
 */
public final class OrderCallbackTask implements Function0 {

    public final Function1 callback;

    public final EsimOrder order;

    public OrderCallbackTask(Function1 callback, EsimOrder esimOrder) {
        this.callback = callback;
        this.order = esimOrder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.order);
        return Unit.INSTANCE;
    }
}
