/*
 * Holds the app's theme values (spacing, sizes, corner radii, text sizes, elevations, component
 * heights and ARGB colors) as Compose MutableIntState objects in one process-wide singleton. Code
 * that reads intValue during a composition is recomposed when any code writes a new value, so
 * changing a token restyles every reader at once. Each state gets its default when the object is
 * first initialized, so no call order is needed. Plain Int getters at the end read through to some
 * of these states for components that take an Int.
 */
package app.esim

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object ThemeTokens {
    /**
     * The spacing scale rises from 2 to 64. md has the same value as screenPadding,
     * listItemPadding and several other tokens, but each is its own state, so writing md changes
     * none of them.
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
    /**
     * Small, medium and large avatars start at the same values as xl, xxl and xxxl (32, 48, 64).
     * They are still independent states.
     */
    @JvmField val avatarSizeSmall: MutableIntState = mutableIntStateOf(32)
    @JvmField val avatarSizeMedium: MutableIntState = mutableIntStateOf(48)
    @JvmField val avatarSizeLarge: MutableIntState = mutableIntStateOf(64)
    /**
     * cornerMedium and cornerLarge both start at 16. Writing one leaves the other at 16.
     */
    @JvmField val cornerExtraSmall: MutableIntState = mutableIntStateOf(4)
    @JvmField val cornerSmall: MutableIntState = mutableIntStateOf(8)
    @JvmField val cornerMedium: MutableIntState = mutableIntStateOf(16)
    @JvmField val cornerLarge: MutableIntState = mutableIntStateOf(16)
    @JvmField val cornerExtraLarge: MutableIntState = mutableIntStateOf(28)
    /**
     * These per-component radii are independent of the corner scale above. chipRadius is the one
     * that chipCornerRadius reads, so writing chipRadius also changes what chipCornerRadius
     * returns.
     */
    @JvmField val cardRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val dialogRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val buttonRadius: MutableIntState = mutableIntStateOf(8)
    @JvmField val inputRadius: MutableIntState = mutableIntStateOf(8)
    @JvmField val chipRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val bottomSheetRadius: MutableIntState = mutableIntStateOf(16)
    @JvmField val imageRadius: MutableIntState = mutableIntStateOf(8)
    /**
     * Each text group (display, headline, title, body, label) runs large to medium to small in
     * descending values. Some values repeat across groups: titleMedium and bodyLarge are both 16,
     * for example.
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
     * flatElevation and cardBorderWidth start at 0, so readers that use them directly get no
     * elevation or border until a value is written.
     */
    @JvmField val cardElevation: MutableIntState = mutableIntStateOf(2)
    @JvmField val flatElevation: MutableIntState = mutableIntStateOf(0)
    @JvmField val cardBorderWidth: MutableIntState = mutableIntStateOf(0)
    /**
     * buttonLargeHeight, inputHeight, topBarHeight and bottomBarHeight all start at 56, and
     * buttonHeight and minTouchTarget start at 48. They stay separate states.
     */
    @JvmField val buttonHeight: MutableIntState = mutableIntStateOf(48)
    @JvmField val buttonSmallHeight: MutableIntState = mutableIntStateOf(36)
    @JvmField val buttonLargeHeight: MutableIntState = mutableIntStateOf(56)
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
    @JvmField val dividerThickness: MutableIntState = mutableIntStateOf(1)
    @JvmField val bottomBarHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val bottomSheetPeekHeight: MutableIntState = mutableIntStateOf(56)
    @JvmField val chipHeight: MutableIntState = mutableIntStateOf(32)
    @JvmField val minTouchTarget: MutableIntState = mutableIntStateOf(48)
    @JvmField val illustrationSize: MutableIntState = mutableIntStateOf(64)
    @JvmField val fabSize: MutableIntState = mutableIntStateOf(56)
    @JvmField val fabSmallSize: MutableIntState = mutableIntStateOf(40)
    @JvmField val progressSize: MutableIntState = mutableIntStateOf(40)
    @JvmField val progressStrokeWidth: MutableIntState = mutableIntStateOf(4)
    @JvmField val iconButtonSize: MutableIntState = mutableIntStateOf(48)
    // Color constants (ARGB format)
    @JvmField val background: MutableIntState = mutableIntStateOf(0xFFFAFAFA.toInt())
    /**
     * The hex literals are Long because they exceed Int.MAX_VALUE. toInt() keeps the low 32 bits,
     * so colors with alpha FF become negative Ints: 0xFFFFFFFF.toInt() is -1, for example. Readers
     * must treat the value as packed ARGB bits, not as a magnitude.
     */
    @JvmField val surface: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val surfaceVariant: MutableIntState = mutableIntStateOf(0xFFF5F5F5.toInt())
    @JvmField val surfaceTint: MutableIntState = mutableIntStateOf(0xFF1A73E8.toInt())
    @JvmField val inverseSurface: MutableIntState = mutableIntStateOf(0xFF303030.toInt())
    @JvmField val onBackground: MutableIntState = mutableIntStateOf(0xFF1C1B1F.toInt())
    @JvmField val onSurface: MutableIntState = mutableIntStateOf(0xFF1C1B1F.toInt())
    @JvmField val onSurfaceVariant: MutableIntState = mutableIntStateOf(0xFF49454F.toInt())
    @JvmField val outline: MutableIntState = mutableIntStateOf(0xFF79747E.toInt())
    @JvmField val outlineVariant: MutableIntState = mutableIntStateOf(0xFFCAC4D0.toInt())
    @JvmField val scrim: MutableIntState = mutableIntStateOf(0xFF000000.toInt())
    @JvmField val onPrimary: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val primaryContainer: MutableIntState = mutableIntStateOf(0xFFD3E4FF.toInt())
    @JvmField val onPrimaryContainer: MutableIntState = mutableIntStateOf(0xFF001C38.toInt())
    @JvmField val onSecondary: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val secondaryContainer: MutableIntState = mutableIntStateOf(0xFFD7E8D6.toInt())
    @JvmField val onSecondaryContainer: MutableIntState = mutableIntStateOf(0xFF0F1F10.toInt())
    /**
     * tertiary and warning start with the same color, as do onTertiary and onWarning.
     * onTertiaryContainer and onWarningContainer also match. Writing one of a pair does not change
     * the other.
     */
    @JvmField val tertiary: MutableIntState = mutableIntStateOf(0xFFFBBC04.toInt())
    @JvmField val onTertiary: MutableIntState = mutableIntStateOf(0xFF000000.toInt())
    @JvmField val tertiaryContainer: MutableIntState = mutableIntStateOf(0xFFFFE08C.toInt())
    @JvmField val onTertiaryContainer: MutableIntState = mutableIntStateOf(0xFF221B00.toInt())
    @JvmField val success: MutableIntState = mutableIntStateOf(0xFF34A853.toInt())
    @JvmField val onSuccess: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val successContainer: MutableIntState = mutableIntStateOf(0xFFC8E6C9.toInt())
    @JvmField val onSuccessContainer: MutableIntState = mutableIntStateOf(0xFF0D3913.toInt())
    @JvmField val warning: MutableIntState = mutableIntStateOf(0xFFFBBC04.toInt())
    @JvmField val onWarning: MutableIntState = mutableIntStateOf(0xFF000000.toInt())
    @JvmField val warningContainer: MutableIntState = mutableIntStateOf(0xFFFFF3EB.toInt())
    @JvmField val onWarningContainer: MutableIntState = mutableIntStateOf(0xFF221B00.toInt())
    @JvmField val error: MutableIntState = mutableIntStateOf(0xFFEA4335.toInt())
    @JvmField val onError: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val errorContainer: MutableIntState = mutableIntStateOf(0xFFFFDAD6.toInt())
    @JvmField val onErrorContainer: MutableIntState = mutableIntStateOf(0xFF410002.toInt())
    /**
     * infoContainer and onInfoContainer start equal to primaryContainer and onPrimaryContainer.
     * They are separate states.
     */
    @JvmField val info: MutableIntState = mutableIntStateOf(0xFF4285F4.toInt())
    @JvmField val onInfo: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val infoContainer: MutableIntState = mutableIntStateOf(0xFFD3E4FF.toInt())
    @JvmField val onInfoContainer: MutableIntState = mutableIntStateOf(0xFF001C38.toInt())
    @JvmField val inverseOnSurface: MutableIntState = mutableIntStateOf(0xFFFFFFFF.toInt())
    @JvmField val inversePrimary: MutableIntState = mutableIntStateOf(0xFFA8C8FF.toInt())

    // Plain values read from the states above, for components that take an Int.
    val chipCornerRadius: Int get() = chipRadius.intValue
    /**
     * Each get() reads intValue on every call rather than caching it, so the value follows later
     * writes to secondaryContainer or onSecondaryContainer. A read inside a composition subscribes
     * to that source state.
     */
    val chipSelectedContainerColor: Int get() = secondaryContainer.intValue
    val chipSelectedContentColor: Int get() = onSecondaryContainer.intValue
    /**
     * cornerRadius follows cornerSmall (8 by default), not cornerMedium or any of the
     * per-component radii.
     */
    val cornerRadius: Int get() = cornerSmall.intValue
}
