/*
 * Records i as the composer's remembered value, then has the composer apply function2 with value.
 */
package app.esim;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberHelper {
    /**
     * The two composer calls run in order: the remembered value is updated before apply.
     */
    public static final void rememberAndApply(int i, Composer composer, int value, Function2 function2) {
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(Integer.valueOf(value), function2);
    }
}
