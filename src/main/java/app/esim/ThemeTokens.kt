package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Every token below is Compose snapshot state, so writing one recomposes all readers. Units
 * are decided by whoever reads the value.
 */
object ThemeTokens {
    /**
     * Spacing scale: 2, 4, 8, 16, 24, 32, 48, 64. Each step is at least the one before, so keep
     * that order when tuning.
     */
    @JvmField val xxs: MutableIntState = mutableIntStateOf(2)
    @JvmField val xs: MutableIntState = mutableIntStateOf(4)
    @JvmField val sm: MutableIntState = mutableIntStateOf(8)
    @JvmField val md: MutableIntState = mutableIntStateOf(16)
    @JvmField val lg: MutableIntState = mutableIntStateOf(24)
    @JvmField val xl: MutableIntState = mutableIntStateOf(32)
    @JvmField val xxl: MutableIntState = mutableIntStateOf(48)
    @JvmField val xxxl: MutableIntState = mutableIntStateOf(64)
    /**
     * Thumbnail and small avatar both start at 32 but are separate states. Changing one leaves
     * the other as it is.
     */
    @JvmField val thumbnailSize: MutableIntState = mutableIntStateOf(32)
    @JvmField val avatarSizeSmall: MutableIntState = mutableIntStateOf(32)
    @JvmField val avatarSizeMedium: MutableIntState = mutableIntStateOf(48)
    @JvmField val avatarSizeLarge: MutableIntState = mutableIntStateOf(64)
    /**
     * Small and button radii share 8, and medium, card and dialog share 16. Each can still be
     * changed on its own.
     */
    @JvmField val cornerExtraSmall: MutableIntState = mutableIntStateOf(4)
    @JvmField val cornerSmall: MutableIntState = mutableIntStateOf(8)
    @JvmField val cornerMedium: MutableIntState = mutableIntStateOf(16)
    @JvmField val cornerLarge: MutableIntState = mutableIntStateOf(16)
    @JvmField val cornerExtraLarge: MutableIntState = mutableIntStateOf(28)
    @JvmField val cardRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val dialogRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val buttonRadius: MutableIntState = mutableIntStateOf(8)
    @JvmField val inputRadius: MutableIntState = mutableIntStateOf(8)
    @JvmField val chipRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val bottomSheetRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val imageRadius: MutableIntState = mutableIntStateOf(8)
    /**
     * Font sizes fall within each group: display 57/45/36, headline 32/28/24, title 22/16/14, body
     * 16/14/12, label 14/12/11.
     */
    @JvmField val displayLarge: MutableIntState = mutableIntStateOf(57)
    @JvmField val displayMedium: MutableIntState = mutableIntStateOf(45)
    @JvmField val displaySmall: MutableIntState = mutableIntStateOf(36)
    @JvmField val headlineLarge: MutableIntState = mutableIntStateOf(32)
    @JvmField val headlineMedium: MutableIntState = mutableIntStateOf(28)
    @JvmField val headlineSmall: MutableIntState = mutableIntStateOf(24)
    @JvmField val titleLarge: MutableIntState = mutableIntStateOf(22)
    @JvmField val titleMedium: MutableIntState = mutableIntStateOf(16)
    @JvmField val titleSmall: MutableIntState = mutableIntStateOf(14)
    @JvmField val bodyLarge: MutableIntState = mutableIntStateOf(16)
    @JvmField val bodyMedium: MutableIntState = mutableIntStateOf(14)
    @JvmField val bodySmall: MutableIntState = mutableIntStateOf(12)
    @JvmField val labelLarge: MutableIntState = mutableIntStateOf(14)
    @JvmField val labelMedium: MutableIntState = mutableIntStateOf(12)
    @JvmField val labelSmall: MutableIntState = mutableIntStateOf(11)
    /**
     * Flat elevation is 0, so a surface using it sits at base level.
     */
    @JvmField val cardElevation: MutableIntState = mutableIntStateOf(2)
    @JvmField val flatElevation: MutableIntState = mutableIntStateOf(0)
    @JvmField val cardBorderWidth: MutableIntState = mutableIntStateOf(0)
    /**
     * Button, list item, icon button and minTouchTarget all start at 48. Lowering any one of them
     * does not move the others.
     */
    @JvmField val buttonHeight: MutableIntState = mutableIntStateOf(48)
    @JvmField val buttonSmallHeight: MutableIntState = mutableIntStateOf(36)
    @JvmField val buttonLargeHeight: MutableIntState = mutableIntStateOf(56)
    /**
     * Text field, top bar, bottom bar and FAB all share 56 as independent states.
     */
    @JvmField val inputHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val inputCompactHeight: MutableIntState = mutableIntStateOf(48)
    @JvmField val topBarHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val listItemMinHeight: MutableIntState = mutableIntStateOf(48)
    @JvmField val listItemPadding: MutableIntState = mutableIntStateOf(16)
    @JvmField val iconSizeSmall: MutableIntState = mutableIntStateOf(16)
    @JvmField val iconSizeMedium: MutableIntState = mutableIntStateOf(24)
    @JvmField val iconSizeLarge: MutableIntState = mutableIntStateOf(32)
    @JvmField val iconSizeXLarge: MutableIntState = mutableIntStateOf(48)
    @JvmField val iconSizeXxl: MutableIntState = mutableIntStateOf(56)
    @JvmField val screenPadding: MutableIntState = mutableIntStateOf(16)
    /**
     * A thickness of 1 is the thinnest non-zero divider an int token can hold.
     */
    @JvmField val dividerThickness: MutableIntState = mutableIntStateOf(1)
    @JvmField val bottomBarHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val bottomSheetPeekHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val chipHeight: MutableIntState = mutableIntStateOf(32)
    @JvmField val minTouchTarget: MutableIntState = mutableIntStateOf(48)
    @JvmField val illustrationSize: MutableIntState = mutableIntStateOf(64)
    @JvmField val fabSize: MutableIntState = mutableIntStateOf(56)
    @JvmField val fabSmallSize: MutableIntState = mutableIntStateOf(40)
    /**
     * Stroke width 4 against indicator size 40 leaves the ring one tenth of the diameter.
     */
    @JvmField val progressSize: MutableIntState = mutableIntStateOf(40)
    @JvmField val progressStrokeWidth: MutableIntState = mutableIntStateOf(4)
    @JvmField val iconButtonSize: MutableIntState = mutableIntStateOf(48)
    // Color constants (ARGB format)
    @JvmField val background: MutableIntState = mutableIntStateOf(-328966)
    /**
     * Surface, onPrimary, onSecondary, onSuccess, onError, onInfo and inverseOnSurface share one
     * value but are distinct states.
     */
    @JvmField val surface: MutableIntState = mutableIntStateOf(-1)
    @JvmField val surfaceVariant: MutableIntState = mutableIntStateOf(-657931)
    @JvmField val surfaceTint: MutableIntState = mutableIntStateOf(0xFF1A73E8.toInt())
    @JvmField val inverseSurface: MutableIntState = mutableIntStateOf(0xFF303030.toInt())
    @JvmField val onBackground: MutableIntState = mutableIntStateOf(-14935265)
    /**
     * onBackground and onSurface start identical; keep them aligned or text contrast will differ
     * between the two.
     */
    @JvmField val onSurface: MutableIntState = mutableIntStateOf(-14935265)
    @JvmField val onSurfaceVariant: MutableIntState = mutableIntStateOf(-11975345)
    @JvmField val outline: MutableIntState = mutableIntStateOf(-8817538)
    @JvmField val outlineVariant: MutableIntState = mutableIntStateOf(-3488560)
    @JvmField val scrim: MutableIntState = mutableIntStateOf(-16777216)
    @JvmField val onPrimary: MutableIntState = mutableIntStateOf(-1)
    /**
     * Primary container and info container share a starting value, as do their "on" colours.
     */
    @JvmField val primaryContainer: MutableIntState = mutableIntStateOf(-2890497)
    @JvmField val onPrimaryContainer: MutableIntState = mutableIntStateOf(-16769992)
    @JvmField val onSecondary: MutableIntState = mutableIntStateOf(-1)
    @JvmField val secondaryContainer: MutableIntState = mutableIntStateOf(-2627370)
    @JvmField val onSecondaryContainer: MutableIntState = mutableIntStateOf(-15786224)
    /**
     * Tertiary and warning start equal, and onTertiary matches onWarning, yet each state can be
     * changed on its own.
     */
    @JvmField val tertiary: MutableIntState = mutableIntStateOf(-279548)
    /**
     * onTertiary shares its value with the scrim and with onWarning.
     */
    @JvmField val onTertiary: MutableIntState = mutableIntStateOf(-16777216)
    @JvmField val tertiaryContainer: MutableIntState = mutableIntStateOf(-8052)
    @JvmField val onTertiaryContainer: MutableIntState = mutableIntStateOf(-14542080)
    @JvmField val success: MutableIntState = mutableIntStateOf(-13326253)
    @JvmField val onSuccess: MutableIntState = mutableIntStateOf(-1)
    @JvmField val successContainer: MutableIntState = mutableIntStateOf(-3610935)
    @JvmField val onSuccessContainer: MutableIntState = mutableIntStateOf(-15910637)
    @JvmField val warning: MutableIntState = mutableIntStateOf(-279548)
    @JvmField val onWarning: MutableIntState = mutableIntStateOf(-16777216)
    @JvmField val warningContainer: MutableIntState = mutableIntStateOf(-3093)
    @JvmField val onWarningContainer: MutableIntState = mutableIntStateOf(-14542080)
    @JvmField val error: MutableIntState = mutableIntStateOf(-1424587)
    @JvmField val onError: MutableIntState = mutableIntStateOf(-1)
    @JvmField val errorContainer: MutableIntState = mutableIntStateOf(-9514)
    @JvmField val onErrorContainer: MutableIntState = mutableIntStateOf(-12517374)
    @JvmField val info: MutableIntState = mutableIntStateOf(-12417548)
    @JvmField val onInfo: MutableIntState = mutableIntStateOf(-1)
    @JvmField val infoContainer: MutableIntState = mutableIntStateOf(-2890497)
    @JvmField val onInfoContainer: MutableIntState = mutableIntStateOf(-16769992)
    @JvmField val inverseOnSurface: MutableIntState = mutableIntStateOf(-1)
    @JvmField val inversePrimary: MutableIntState = mutableIntStateOf(-5715713)

    // Plain values read from the states above, for components that take an Int.
    val chipCornerRadius: Int get() = chipRadius.intValue
    val chipSelectedContainerColor: Int get() = secondaryContainer.intValue
    val chipSelectedContentColor: Int get() = onSecondaryContainer.intValue
    val cornerRadius: Int get() = cornerSmall.intValue
}
