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
 * All four entries point at one variable font file and select 400, 500, 600 or 700 on its weight
 * axis. A request for any other weight is matched to the nearest of these four.
 */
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
fun resolveFontFamily(): FontFamily {
    // Reads the setting while holding the AppSettings monitor, so the value matches what another
    // thread last wrote under that same lock. Zero means no font is configured; Android never
    // assigns 0 as a resource id.
    val resId = synchronized(AppSettings) {
        AppSettings.appLogoRes
    }
    return if (resId != 0) {
        // Builds a new FontFamily on every call. The theme calls this once for each of its 15 text
        // styles, so the setting is read again for each style.
        FontFamily(
            Font(resId, weight = FontWeight.Normal, variationSettings = FontVariation.Settings(FontVariation.weight(400))),
            Font(resId, weight = FontWeight.Medium, variationSettings = FontVariation.Settings(FontVariation.weight(500))),
            Font(resId, weight = FontWeight.SemiBold, variationSettings = FontVariation.Settings(FontVariation.weight(600))),
            Font(resId, weight = FontWeight.Bold, variationSettings = FontVariation.Settings(FontVariation.weight(700)))
        )
    } else {
        // This shared instance is built once, when the file loads, and is reused whenever no
        // custom font is set.
        interFontFamily
    }
}

/**
 * darkTheme follows the system setting unless the caller overrides it. Dynamic color is off by
 * default, so callers get the fixed palette unless they opt in.
 */
@Composable
fun Gate2TravelTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic color needs Android 12 (API 31, S). On older devices, or when dynamicColor is false,
    // the fixed palettes below are used even if dynamic color was requested.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The context is read only in this branch, because the dynamic schemes derive their colors
        // from the device wallpaper through it.
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        if (darkTheme) {
            // The dark palette mixes literal ARGB values with Gate2Colors. Only scrim comes from
            // ThemeTokens, so the dark theme ignores the light surface, background and outline
            // tokens.
            darkColorScheme(
                primary = Color(0xFF8AB4F8.toInt()),
                onPrimary = Color(Gate2Colors.textPrimary),
                primaryContainer = Color(Gate2Colors.primaryDark),
                onPrimaryContainer = Color.White,
                secondary = Color(Gate2Colors.secondary),
                onSecondary = Color(Gate2Colors.textPrimary),
                secondaryContainer = Color(Gate2Colors.secondaryDark),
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
                error = Color(Gate2Colors.error),
                onError = Color.White,
                errorContainer = Color(0xFF93000A),
                onErrorContainer = Color(0xFFFFDAD6),
                outline = Color(0xFF5F6368.toInt()),
                outlineVariant = Color(0xFF3C4043),
                scrim = Color(ThemeTokens.scrimColor.intValue)
            )
        } else {
            // The light palette takes its surfaces and outlines from ThemeTokens. inverseOnSurface
            // reuses lightSurface, so text on an inverse surface takes the normal surface color.
            lightColorScheme(
                primary = Color(Gate2Colors.primary),
                onPrimary = Color(Gate2Colors.onPrimary),
                primaryContainer = Color(Gate2Colors.primaryLight),
                onPrimaryContainer = Color(Gate2Colors.textPrimary),
                secondary = Color(Gate2Colors.secondary),
                onSecondary = Color(Gate2Colors.onSecondary),
                secondaryContainer = Color(Gate2Colors.secondaryDark),
                onSecondaryContainer = Color.White,
                background = Color(ThemeTokens.lightBackground.intValue),
                onBackground = Color(ThemeTokens.lightOnBackground.intValue),
                surface = Color(ThemeTokens.lightSurface.intValue),
                onSurface = Color(ThemeTokens.lightOnSurface.intValue),
                surfaceVariant = Color(ThemeTokens.lightSurfaceVariant.intValue),
                onSurfaceVariant = Color(ThemeTokens.lightOnSurfaceVariant.intValue),
                surfaceTint = Color(ThemeTokens.lightSurfaceTint.intValue),
                inverseSurface = Color(ThemeTokens.lightInverseSurface.intValue),
                inverseOnSurface = Color(ThemeTokens.lightSurface.intValue),
                error = Color(Gate2Colors.error),
                onError = Color.White,
                errorContainer = Color(0xFFFFDAD6),
                onErrorContainer = Color(0xFF410002),
                outline = Color(ThemeTokens.lightOutline.intValue),
                outlineVariant = Color(ThemeTokens.lightOutlineVariant.intValue),
                scrim = Color(ThemeTokens.scrimColor.intValue)
            )
        }
    }

    // Each line height is the token size times a fixed ratio. For example, a displayLargeSize of
    // 57 gives 57 × 1.12 = 63.84 sp, and a bodyMediumSize of 14 gives 14 × 1.43 = 20.02 sp.
    // Changing a size token therefore moves its line height with it.
    val typography = Typography(
        // Display styles
        displayLarge = TextStyle(
            fontSize = ThemeTokens.displayLargeSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = (-0.25).sp,
            lineHeight = (ThemeTokens.displayLargeSize.intValue * 1.12).sp
        ),
        displayMedium = TextStyle(
            fontSize = ThemeTokens.displayMediumSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.displayMediumSize.intValue * 1.16).sp
        ),
        displaySmall = TextStyle(
            fontSize = ThemeTokens.displaySmallSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.displaySmallSize.intValue * 1.22).sp
        ),
        // Headline styles
        headlineLarge = TextStyle(
            fontSize = ThemeTokens.headlineLargeSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineLargeSize.intValue * 1.25).sp
        ),
        headlineMedium = TextStyle(
            fontSize = ThemeTokens.headlineMediumSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineMediumSize.intValue * 1.29).sp
        ),
        headlineSmall = TextStyle(
            fontSize = ThemeTokens.headlineSmallSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.headlineSmallSize.intValue * 1.33).sp
        ),
        // Title styles
        titleLarge = TextStyle(
            fontSize = ThemeTokens.titleLargeSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = (ThemeTokens.titleLargeSize.intValue * 1.27).sp
        ),
        titleMedium = TextStyle(
            fontSize = ThemeTokens.titleMediumSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.15.sp,
            lineHeight = (ThemeTokens.titleMediumSize.intValue * 1.5).sp
        ),
        titleSmall = TextStyle(
            fontSize = ThemeTokens.titleSmallSize.intValue.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.1.sp,
            lineHeight = (ThemeTokens.titleSmallSize.intValue * 1.43).sp
        ),
        // Body styles
        bodyLarge = TextStyle(
            fontSize = ThemeTokens.bodyLargeSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.bodyLargeSize.intValue * 1.5).sp
        ),
        bodyMedium = TextStyle(
            fontSize = ThemeTokens.bodyMediumSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.25.sp,
            lineHeight = (ThemeTokens.bodyMediumSize.intValue * 1.43).sp
        ),
        bodySmall = TextStyle(
            fontSize = ThemeTokens.bodySmallSize.intValue.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.4.sp,
            lineHeight = (ThemeTokens.bodySmallSize.intValue * 1.33).sp
        ),
        // Label styles
        labelLarge = TextStyle(
            fontSize = ThemeTokens.labelLargeSize.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.1.sp,
            lineHeight = (ThemeTokens.labelLargeSize.intValue * 1.43).sp
        ),
        labelMedium = TextStyle(
            fontSize = ThemeTokens.labelMediumSize.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.labelMediumSize.intValue * 1.33).sp
        ),
        labelSmall = TextStyle(
            fontSize = ThemeTokens.labelSmallSize.intValue.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = resolveFontFamily(),
            letterSpacing = 0.5.sp,
            lineHeight = (ThemeTokens.labelSmallSize.intValue * 1.45).sp
        )
    )

    // The arguments are positional in Material 3 order: extraSmall, small, medium, large,
    // extraLarge. Reordering them shifts every corner token onto the wrong size.
    val shapes = Shapes(
        RoundedCornerShape(ThemeTokens.cornerExtraSmall.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerSmall.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerMedium.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerLarge.intValue.dp),
        RoundedCornerShape(ThemeTokens.cornerExtraLarge.intValue.dp)
    )

    // ThemeTokens is supplied above MaterialTheme, so everything in content can read it through
    // localDefaultState along with the Material theme values.
    CompositionLocalProvider(CompositionLocals.localDefaultState provides ThemeTokens) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
            typography = typography,
            content = content
        )
    }
}
