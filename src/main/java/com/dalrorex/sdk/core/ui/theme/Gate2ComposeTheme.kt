/*
 * Builds the Material 3 theme that wraps the SDK's Compose screens. A variable font file is split
 * into four weighted Font entries by pinning its weight axis. The file is either the bundled Inter
 * resource or a resource ID set in AppSettings. Gate2TravelTheme picks a color scheme from device
 * dynamic colors or a fixed dark or light palette, derives typography and corner shapes from
 * ThemeTokens sizes, and calls resolveFontFamily for every text style. It then provides
 * ThemeTokens as a composition local and hands the three parts to MaterialTheme, which composes
 * the caller's content.
 */
package com.dalrorex.sdk.core.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.esim.AppSettings
import app.esim.CompositionLocals
import app.esim.ThemeTokens
import com.dalrorex.sdk.core.design.Gate2Colors
import com.dalrorex.sdk.esim.R

/**
 * Four entries share one variable font file, and each pins the wght axis to the value matching its
 * FontWeight, so a style asking for FontWeight.SemiBold renders the file at weight 600. Requests
 * for other weights are left to Compose's matching among these four entries. As a top-level
 * property, the family is built once and shared by every composition that falls back to it.
 */
@OptIn(ExperimentalTextApi::class)
val interFontFamily = FontFamily(
    Font(
        R.font.inter_variable,
        weight = FontWeight.Normal,
        variationSettings = FontVariation.Settings(FontVariation.weight(400))
    ),
    Font(
        R.font.inter_variable,
        weight = FontWeight.Medium,
        variationSettings = FontVariation.Settings(FontVariation.weight(500))
    ),
    Font(
        R.font.inter_variable,
        weight = FontWeight.SemiBold,
        variationSettings = FontVariation.Settings(FontVariation.weight(600))
    ),
    Font(
        R.font.inter_variable,
        weight = FontWeight.Bold,
        variationSettings = FontVariation.Settings(FontVariation.weight(700))
    )
)

// Uses the configured font resource when one is set, otherwise the bundled Inter family.
@OptIn(ExperimentalTextApi::class)
fun resolveFontFamily(): FontFamily {
    // The read is done under a lock on the AppSettings object itself, which orders it only against
    // writes made by code that synchronizes on that same object. The lock covers just this read,
    // not the building of the family.
    val resId = synchronized(AppSettings) {
        AppSettings.fontRes
    }
    // Zero is the no-font-configured case, since Android never assigns 0 as a resource ID. Any
    // nonzero value is loaded as a font resource.
    return if (resId != 0) {
        // A configured resource gets the same four weight-to-axis pairs as Inter. The axis
        // settings only change the rendering when the file is a variable font with a weight axis;
        // otherwise all four entries draw the same glyphs. A new FontFamily object is made on each
        // call.
        FontFamily(
            Font(resId, weight = FontWeight.Normal, variationSettings = FontVariation.Settings(FontVariation.weight(400))),
            Font(resId, weight = FontWeight.Medium, variationSettings = FontVariation.Settings(FontVariation.weight(500))),
            Font(resId, weight = FontWeight.SemiBold, variationSettings = FontVariation.Settings(FontVariation.weight(600))),
            Font(resId, weight = FontWeight.Bold, variationSettings = FontVariation.Settings(FontVariation.weight(700)))
        )
    } else {
        // With no font configured, the shared Inter family is returned, so this path allocates
        // nothing new.
        interFontFamily
    }
}

/**
 * darkTheme follows the system setting unless passed, and dynamic colors stay off unless a caller
 * passes dynamicColor = true. Colors, typography and shapes are rebuilt each time this function
 * recomposes. resolveFontFamily is called once for each of the fifteen text styles, so
 * AppSettings.fontRes is read fifteen times per composition.
 */
@Composable
fun Gate2TravelTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic colors need both the flag and API 31 (VERSION_CODES.S) or newer, since the dynamic
    // scheme functions exist only from that level. On an older device, dynamicColor = true falls
    // through silently to the fixed palettes below.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The context is read from LocalContext only in this branch, and the dynamic schemes
        // derive their colors from it.
        val context = LocalContext.current
        // darkTheme still selects between the device's dark and light generated schemes, so both
        // parameters take effect on this path.
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        // The dark palette reads no ThemeTokens color except scrim. Its surfaces, background and
        // outlines are literal ARGB values, and its brand colors come from Gate2Colors. Changing a
        // ThemeTokens surface or outline token therefore alters only the light scheme.
        if (darkTheme) {
            // Literals such as 0xFF8AB4F8 exceed Int.MAX_VALUE, so Kotlin types them as Long, and
            // .toInt() keeps the same 32 bits for the Color(Int) ARGB constructor. Entries without
            // .toInt() use Color(Long), which also reads the low 32 bits as ARGB, so both forms
            // give the same color.
            darkColorScheme(
                primary = Color(0xFF8AB4F8.toInt()),
                onPrimary = Color(Gate2Colors.TextPrimary),
                primaryContainer = Color(Gate2Colors.PrimaryDark),
                onPrimaryContainer = Color.White,
                secondary = Color(Gate2Colors.Secondary),
                onSecondary = Color(Gate2Colors.TextPrimary),
                secondaryContainer = Color(Gate2Colors.SecondaryDark),
                onSecondaryContainer = Color.White,
                background = Color(0xFF202124.toInt()),
                onBackground = Color(0xFFE8EAED.toInt()),
                surface = Color(0xFF303134.toInt()),
                onSurface = Color(0xFFE8EAED.toInt()),
                surfaceVariant = Color(0xFF303134.toInt()),
                onSurfaceVariant = Color(0xFF9AA0A6.toInt()),
                surfaceTint = Color(0xFF8AB4F8.toInt()),
                inverseSurface = Color(0xFFE8EAED),
                inverseOnSurface = Color(0xFF202124.toInt()),
                error = Color(Gate2Colors.Error),
                onError = Color.White,
                errorContainer = Color(0xFF93000A),
                onErrorContainer = Color(0xFFFFDAD6),
                outline = Color(0xFF5F6368.toInt()),
                outlineVariant = Color(0xFF3C4043),
                scrim = Color(ThemeTokens.scrim.intValue)
            )
        } else {
            // The light palette takes its surfaces and outlines from ThemeTokens. inverseOnSurface
            // reuses surface, so text on an inverse surface takes the normal surface color.
            lightColorScheme(
                primary = Color(Gate2Colors.Primary),
                onPrimary = Color(Gate2Colors.OnPrimary),
                primaryContainer = Color(Gate2Colors.PrimaryLight),
                onPrimaryContainer = Color(Gate2Colors.TextPrimary),
                secondary = Color(Gate2Colors.Secondary),
                onSecondary = Color(Gate2Colors.OnSecondary),
                secondaryContainer = Color(Gate2Colors.SecondaryDark),
                onSecondaryContainer = Color.White,
                background = Color(ThemeTokens.background.intValue),
                onBackground = Color(ThemeTokens.onBackground.intValue),
                surface = Color(ThemeTokens.surface.intValue),
                onSurface = Color(ThemeTokens.onSurface.intValue),
                surfaceVariant = Color(ThemeTokens.surfaceVariant.intValue),
                onSurfaceVariant = Color(ThemeTokens.onSurfaceVariant.intValue),
                surfaceTint = Color(ThemeTokens.surfaceTint.intValue),
                inverseSurface = Color(ThemeTokens.inverseSurface.intValue),
                inverseOnSurface = Color(ThemeTokens.surface.intValue),
                error = Color(Gate2Colors.Error),
                onError = Color.White,
                errorContainer = Color(0xFFFFDAD6),
                onErrorContainer = Color(0xFF410002),
                outline = Color(ThemeTokens.outline.intValue),
                outlineVariant = Color(ThemeTokens.outlineVariant.intValue),
                scrim = Color(ThemeTokens.scrim.intValue)
            )
        }
    }

    // Each line height is the token size times a fixed ratio. For example, a displayLarge of
    // 57 gives 57 × 1.12 = 63.84 sp, and a bodyMedium of 14 gives 14 × 1.43 = 20.02 sp.
    // Changing a size token therefore moves its line height with it.
    val typography = Typography(
        // Display styles
        displayLarge = TextStyle(
            fontSize = ThemeTokens.displayLarge.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = (-0.25).sp,
            lineHeight = (ThemeTokens.displayLarge.intValue * 1.12).sp
        ),
        displayMedium = TextStyle(
            fontSize = ThemeTokens.displayMedium.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.displayMedium.intValue * 1.16).sp
        ),
        displaySmall = TextStyle(
            fontSize = ThemeTokens.displaySmall.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.displaySmall.intValue * 1.22).sp
        ),
        // Headline styles
        headlineLarge = TextStyle(
            fontSize = ThemeTokens.headlineLarge.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineLarge.intValue * 1.25).sp
        ),
        headlineMedium = TextStyle(
            fontSize = ThemeTokens.headlineMedium.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineMedium.intValue * 1.29).sp
        ),
        headlineSmall = TextStyle(
            fontSize = ThemeTokens.headlineSmall.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineSmall.intValue * 1.33).sp
        ),
        // Title styles
        titleLarge = TextStyle(
            fontSize = ThemeTokens.titleLarge.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.titleLarge.intValue * 1.27).sp
        ),
        titleMedium = TextStyle(
            fontSize = ThemeTokens.titleMedium.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.15.sp,
            lineHeight = (ThemeTokens.titleMedium.intValue * 1.5).sp
        ),
        titleSmall = TextStyle(
            fontSize = ThemeTokens.titleSmall.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.1.sp,
            lineHeight = (ThemeTokens.titleSmall.intValue * 1.43).sp
        ),
        // Body styles
        bodyLarge = TextStyle(
            fontSize = ThemeTokens.bodyLarge.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.bodyLarge.intValue * 1.5).sp
        ),
        bodyMedium = TextStyle(
            fontSize = ThemeTokens.bodyMedium.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.25.sp,
            lineHeight = (ThemeTokens.bodyMedium.intValue * 1.43).sp
        ),
        bodySmall = TextStyle(
            fontSize = ThemeTokens.bodySmall.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.4.sp,
            lineHeight = (ThemeTokens.bodySmall.intValue * 1.33).sp
        ),
        // Label styles
        labelLarge = TextStyle(
            fontSize = ThemeTokens.labelLarge.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.1.sp,
            lineHeight = (ThemeTokens.labelLarge.intValue * 1.43).sp
        ),
        labelMedium = TextStyle(
            fontSize = ThemeTokens.labelMedium.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.labelMedium.intValue * 1.33).sp
        ),
        labelSmall = TextStyle(
            fontSize = ThemeTokens.labelSmall.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.labelSmall.intValue * 1.45).sp
        )
    )

    // Shapes takes these arguments by position in the order extraSmall, small, medium, large,
    // extraLarge, so swapping two lines swaps those slots. Each token is a whole number turned
    // into dp and applied to all four corners. For example, a cornerMedium of 12 gives 12.dp
    // rounding on every corner of medium-shaped components.
    val shapes = Shapes(
        RoundedCornerShape(ThemeTokens.cornerExtraSmall.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerSmall.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerMedium.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerLarge.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerExtraLarge.intValue.dp)
    )

    // ThemeTokens is supplied above MaterialTheme, so everything in content can read it through
    // LocalThemeTokens along with the Material theme values.
    CompositionLocalProvider(CompositionLocals.LocalThemeTokens provides ThemeTokens) {
        // content is passed straight through, so it composes inside both the token provider and
        // MaterialTheme. It sees this color scheme, these shapes and this typography through
        // MaterialTheme's accessors.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
            typography = typography,
            content = content
        )
    }
}
