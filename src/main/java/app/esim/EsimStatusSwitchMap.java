/*
 * Maps each EsimStatus ordinal to a case number from 1 to 5, so code can switch on the enum
 * through an array lookup. Slots for any other ordinal stay 0.
 */
package app.esim;

public abstract class EsimStatusSwitchMap {
    public static final int[] $SwitchMap$app$esim$EsimStatus;

    static {
        // The array is sized by the enum's constant count, so every ordinal is a valid index.
        int[] map = new int[EsimStatus.values().length];
        // Each constant is in its own try, so a constant absent at runtime only leaves its slot at
        // 0 and does not fail the whole initializer.
        try {
            map[EsimStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EsimStatus.INSTALLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EsimStatus.EXPIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[EsimStatus.FINISHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[EsimStatus.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$esim$EsimStatus = map;
    }
}
