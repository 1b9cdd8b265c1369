package app.esim;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ThemeTokens {
    /**
     * Every token below is Compose snapshot state, so writing one recomposes all readers. Units
     * are decided by whoever reads the value.
     */
    public static final ThemeTokens INSTANCE = new ThemeTokens();
    /**
     * Spacing scale: 2, 4, 8, 16, 24, 32, 48, 64. Each step is at least the one before, so keep
     * that order when tuning.
     */
    public static final MutableIntState spacingXxs = SnapshotIntStateKt.mutableIntStateOf(2);
    public static final MutableIntState spacingXs = SnapshotIntStateKt.mutableIntStateOf(4);
    public static final MutableIntState spacingSm = SnapshotIntStateKt.mutableIntStateOf(8);
    public static final MutableIntState spacingMd = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState spacingLg = SnapshotIntStateKt.mutableIntStateOf(24);
    public static final MutableIntState spacingXl = SnapshotIntStateKt.mutableIntStateOf(32);
    public static final MutableIntState spacingXxl = SnapshotIntStateKt.mutableIntStateOf(48);
    public static final MutableIntState spacingXxxl = SnapshotIntStateKt.mutableIntStateOf(64);
    /**
     * Thumbnail and avatar both start at 32 but are separate states. Changing one leaves the other
     * as it is.
     */
    public static final MutableIntState thumbnailSize = SnapshotIntStateKt.mutableIntStateOf(32);
    public static final MutableIntState avatarSize = SnapshotIntStateKt.mutableIntStateOf(32);
    /**
     * Small and button radii share 8, and medium, card and dialog share 16. Each can still be
     * changed on its own.
     */
    public static final MutableIntState smallCornerRadius = SnapshotIntStateKt.mutableIntStateOf(8);
    public static final MutableIntState mediumCornerRadius = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState cardCornerRadius = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState dialogCornerRadius = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState buttonCornerRadius = SnapshotIntStateKt.mutableIntStateOf(8);
    /**
     * Font sizes fall within each group: display 57/45/36, headline 32/28/24, title 22/16/14, body
     * 16/14/12, label 14/12/11.
     */
    public static final MutableIntState displayLargeFontSize = SnapshotIntStateKt.mutableIntStateOf(57);
    public static final MutableIntState displayMediumFontSize = SnapshotIntStateKt.mutableIntStateOf(45);
    public static final MutableIntState displaySmallFontSize = SnapshotIntStateKt.mutableIntStateOf(36);
    public static final MutableIntState headlineLargeFontSize = SnapshotIntStateKt.mutableIntStateOf(32);
    public static final MutableIntState headlineMediumFontSize = SnapshotIntStateKt.mutableIntStateOf(28);
    public static final MutableIntState headlineSmallFontSize = SnapshotIntStateKt.mutableIntStateOf(24);
    public static final MutableIntState titleLargeFontSize = SnapshotIntStateKt.mutableIntStateOf(22);
    public static final MutableIntState titleMediumFontSize = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState titleSmallFontSize = SnapshotIntStateKt.mutableIntStateOf(14);
    public static final MutableIntState bodyLargeFontSize = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState bodyMediumFontSize = SnapshotIntStateKt.mutableIntStateOf(14);
    public static final MutableIntState bodySmallFontSize = SnapshotIntStateKt.mutableIntStateOf(12);
    public static final MutableIntState labelLargeFontSize = SnapshotIntStateKt.mutableIntStateOf(14);
    public static final MutableIntState labelMediumFontSize = SnapshotIntStateKt.mutableIntStateOf(12);
    public static final MutableIntState labelSmallFontSize = SnapshotIntStateKt.mutableIntStateOf(11);
    /**
     * Flat elevation is 0, so a surface using it sits at base level.
     */
    public static final MutableIntState cardElevation = SnapshotIntStateKt.mutableIntStateOf(2);
    public static final MutableIntState flatElevation = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Button, list item, icon button and minTouchTarget all start at 48. Lowering any one of them
     * does not move the others.
     */
    public static final MutableIntState buttonHeight = SnapshotIntStateKt.mutableIntStateOf(48);
    public static final MutableIntState smallButtonHeight = SnapshotIntStateKt.mutableIntStateOf(36);
    /**
     * Text field, top bar, bottom bar and FAB all share 56 as independent states.
     */
    public static final MutableIntState textFieldHeight = SnapshotIntStateKt.mutableIntStateOf(56);
    public static final MutableIntState topBarHeight = SnapshotIntStateKt.mutableIntStateOf(56);
    public static final MutableIntState listItemHeight = SnapshotIntStateKt.mutableIntStateOf(48);
    public static final MutableIntState iconSizeSmall = SnapshotIntStateKt.mutableIntStateOf(16);
    public static final MutableIntState iconSizeMedium = SnapshotIntStateKt.mutableIntStateOf(24);
    public static final MutableIntState iconSizeLarge = SnapshotIntStateKt.mutableIntStateOf(32);
    public static final MutableIntState iconSizeXl = SnapshotIntStateKt.mutableIntStateOf(48);
    public static final MutableIntState iconSizeXxl = SnapshotIntStateKt.mutableIntStateOf(56);
    public static final MutableIntState screenPadding = SnapshotIntStateKt.mutableIntStateOf(16);
    /**
     * A thickness of 1 is the thinnest non-zero divider an int token can hold.
     */
    public static final MutableIntState dividerThickness = SnapshotIntStateKt.mutableIntStateOf(1);
    public static final MutableIntState bottomBarHeight = SnapshotIntStateKt.mutableIntStateOf(56);
    public static final MutableIntState chipHeight = SnapshotIntStateKt.mutableIntStateOf(32);
    public static final MutableIntState minTouchTarget = SnapshotIntStateKt.mutableIntStateOf(48);
    public static final MutableIntState illustrationSize = SnapshotIntStateKt.mutableIntStateOf(64);
    public static final MutableIntState fabSize = SnapshotIntStateKt.mutableIntStateOf(56);
    /**
     * Stroke width 4 against indicator size 40 leaves the ring one tenth of the diameter.
     */
    public static final MutableIntState progressIndicatorSize = SnapshotIntStateKt.mutableIntStateOf(40);
    public static final MutableIntState progressStrokeWidth = SnapshotIntStateKt.mutableIntStateOf(4);
    public static final MutableIntState iconButtonSize = SnapshotIntStateKt.mutableIntStateOf(48);
    // Color constants (ARGB format)
    public static final MutableIntState colorBackground = SnapshotIntStateKt.mutableIntStateOf(-328966);
    /**
     * Surface, onPrimary, onSecondary, onSuccess, onError, onInfo and inverseOnSurface share one
     * value but are distinct states.
     */
    public static final MutableIntState colorSurface = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorSurfaceVariant = SnapshotIntStateKt.mutableIntStateOf(-657931);
    public static final MutableIntState colorPrimary = SnapshotIntStateKt.mutableIntStateOf(-15043608);
    public static final MutableIntState colorSecondary = SnapshotIntStateKt.mutableIntStateOf(-13619152);
    public static final MutableIntState colorOnBackground = SnapshotIntStateKt.mutableIntStateOf(-14935265);
    /**
     * onBackground and onSurface start identical; keep them aligned or text contrast will differ
     * between the two.
     */
    public static final MutableIntState colorOnSurface = SnapshotIntStateKt.mutableIntStateOf(-14935265);
    public static final MutableIntState colorOnSurfaceVariant = SnapshotIntStateKt.mutableIntStateOf(-11975345);
    public static final MutableIntState colorOutline = SnapshotIntStateKt.mutableIntStateOf(-8817538);
    public static final MutableIntState colorOutlineVariant = SnapshotIntStateKt.mutableIntStateOf(-3488560);
    public static final MutableIntState colorScrim = SnapshotIntStateKt.mutableIntStateOf(-16777216);
    public static final MutableIntState colorOnPrimary = SnapshotIntStateKt.mutableIntStateOf(-1);
    /**
     * Primary container and info container share a starting value, as do their "on" colours.
     */
    public static final MutableIntState colorPrimaryContainer = SnapshotIntStateKt.mutableIntStateOf(-2890497);
    public static final MutableIntState colorOnPrimaryContainer = SnapshotIntStateKt.mutableIntStateOf(-16769992);
    public static final MutableIntState colorOnSecondary = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorSecondaryContainer = SnapshotIntStateKt.mutableIntStateOf(-2627370);
    public static final MutableIntState colorOnSecondaryContainer = SnapshotIntStateKt.mutableIntStateOf(-15786224);
    /**
     * Tertiary and warning start equal, and onTertiary matches onWarning, yet each state can be
     * changed on its own.
     */
    public static final MutableIntState colorTertiary = SnapshotIntStateKt.mutableIntStateOf(-279548);
    /**
     * onTertiary shares its value with the scrim and with onWarning.
     */
    public static final MutableIntState colorOnTertiary = SnapshotIntStateKt.mutableIntStateOf(-16777216);
    public static final MutableIntState colorTertiaryContainer = SnapshotIntStateKt.mutableIntStateOf(-8052);
    public static final MutableIntState colorOnTertiaryContainer = SnapshotIntStateKt.mutableIntStateOf(-14542080);
    public static final MutableIntState colorSuccess = SnapshotIntStateKt.mutableIntStateOf(-13326253);
    public static final MutableIntState colorOnSuccess = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorSuccessContainer = SnapshotIntStateKt.mutableIntStateOf(-3610935);
    public static final MutableIntState colorOnSuccessContainer = SnapshotIntStateKt.mutableIntStateOf(-15910637);
    public static final MutableIntState colorWarning = SnapshotIntStateKt.mutableIntStateOf(-279548);
    public static final MutableIntState colorOnWarning = SnapshotIntStateKt.mutableIntStateOf(-16777216);
    public static final MutableIntState colorWarningContainer = SnapshotIntStateKt.mutableIntStateOf(-3093);
    public static final MutableIntState colorOnWarningContainer = SnapshotIntStateKt.mutableIntStateOf(-14542080);
    public static final MutableIntState colorError = SnapshotIntStateKt.mutableIntStateOf(-1424587);
    public static final MutableIntState colorOnError = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorErrorContainer = SnapshotIntStateKt.mutableIntStateOf(-9514);
    public static final MutableIntState colorOnErrorContainer = SnapshotIntStateKt.mutableIntStateOf(-12517374);
    public static final MutableIntState colorInfo = SnapshotIntStateKt.mutableIntStateOf(-12417548);
    public static final MutableIntState colorOnInfo = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorInfoContainer = SnapshotIntStateKt.mutableIntStateOf(-2890497);
    public static final MutableIntState colorOnInfoContainer = SnapshotIntStateKt.mutableIntStateOf(-16769992);
    public static final MutableIntState colorInverseOnSurface = SnapshotIntStateKt.mutableIntStateOf(-1);
    public static final MutableIntState colorInversePrimary = SnapshotIntStateKt.mutableIntStateOf(-5715713);
}
