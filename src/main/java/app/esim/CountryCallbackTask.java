/*
 * Stores a Country with a one-argument callback so that invoke, taking no arguments, runs the
 * callback on that country. The callback's result is discarded for Unit.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountryCallbackTask implements Function0 {

    public final Function1 callback;

    public final Country country;

    public CountryCallbackTask(Function1 callback, Country country) {
        this.callback = callback;
        this.country = country;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.country);
        return Unit.INSTANCE;
    }
}
