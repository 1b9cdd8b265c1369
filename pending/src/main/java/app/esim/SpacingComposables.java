package app.esim;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.unit.Dp;

public abstract class SpacingComposables {
    /**
     * The height is wrapped as Dp. The changed flags go unchanged to Spacer, so callers must pass
     * their own composer flags.
     */
    public static void VerticalSpacer(float height, Modifier$Companion modifier, Composer composer, int changed) {
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(height)), composer, changed);
    }
}
