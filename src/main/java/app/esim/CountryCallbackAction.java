/*
 * Defers a country selection: it holds a Country and a one-argument callback, and calling invoke
 * later passes that country to the callback.
 */
package app.esim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountryCallbackAction implements Function0 {

    public final Function1 callback;

    public final Country country;

    public CountryCallbackAction(Function1 callback, Country country) {
        this.callback = callback;
        this.country = country;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.country);
        // The callback's own result is dropped, so invoke always returns Unit.
        return Unit.INSTANCE;
    }
}
