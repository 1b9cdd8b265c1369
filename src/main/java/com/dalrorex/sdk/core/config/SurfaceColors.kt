/*
 * Defines an immutable palette of 39 ARGB color ints covering surfaces, text, outlines, accent
 * containers and success, warning, error and info states, with light-mode values as the
 * constructor defaults. There are three ways to get a palette: take a preset from the companion
 * object, call copy on one to change a few fields, or chain Builder setters and call build, which
 * passes every builder field by position into the constructor. The Builder keeps its own copy of
 * the default values. Those initializers must match the constructor defaults for SurfaceColors()
 * and builder().build() to give equal palettes.
 */
package com.dalrorex.sdk.core.config

/**
 * Colores de superficie y estados semanticos.
 * Los valores por defecto corresponden al modo claro.
 */
data class SurfaceColors(
    // Superficies base
    val background: Int = 0xFFFAFAFA.toInt(),
    val surface: Int = 0xFFFFFFFF.toInt(),        // White

    val surfaceVariant: Int = 0xFFF5F5F5.toInt(),
    val surfaceTint: Int = 0xFF1A73E8.toInt(),
    val inverseSurface: Int = 0xFF303030.toInt(),

    // Foreground / Text
    val onBackground: Int = 0xFF1C1B1F.toInt(),
    val onSurface: Int = 0xFF1C1B1F.toInt(),
    val onSurfaceVariant: Int = 0xFF49454F.toInt(),
    val outline: Int = 0xFF79747E.toInt(),
    val outlineVariant: Int = 0xFFCAC4D0.toInt(),
    val scrim: Int = 0xFF000000.toInt(),

    // Primary
    val onPrimary: Int = 0xFFFFFFFF.toInt(),      // White
    val primaryContainer: Int = 0xFFD3E4FF.toInt(),
    val onPrimaryContainer: Int = 0xFF001C38.toInt(),

    // Secondary
    val onSecondary: Int = 0xFFFFFFFF.toInt(),
    val secondaryContainer: Int = 0xFFD7E8D6.toInt(),
    val onSecondaryContainer: Int = 0xFF0F1F10.toInt(),

    // Tertiary (amarillo)
    val tertiary: Int = 0xFFFBBC04.toInt(),
    val onTertiary: Int = 0xFF000000.toInt(),
    val tertiaryContainer: Int = 0xFFFFE08C.toInt(),
    val onTertiaryContainer: Int = 0xFF221B00.toInt(),

    // Success (verde)
    val success: Int = 0xFF34A853.toInt(),
    val onSuccess: Int = 0xFFFFFFFF.toInt(),
    val successContainer: Int = 0xFFC8E6C9.toInt(),
    val onSuccessContainer: Int = 0xFF0D3913.toInt(),

    // Warning (amarillo)
    val warning: Int = 0xFFFBBC04.toInt(),        // Same as tertiary
    val onWarning: Int = 0xFF000000.toInt(),
    val warningContainer: Int = 0xFFFFF9C4.toInt(),
    val onWarningContainer: Int = 0xFF221B00.toInt(),

    // Error (rojo)
    val error: Int = 0xFFEA4335.toInt(),
    val onError: Int = 0xFFFFFFFF.toInt(),
    val errorContainer: Int = 0xFFFFDAD6.toInt(),
    val onErrorContainer: Int = 0xFF410002.toInt(),

    // Info (azul)
    val info: Int = 0xFF4285F4.toInt(),
    val onInfo: Int = 0xFFFFFFFF.toInt(),
    val infoContainer: Int = 0xFFD3E4FF.toInt(),          // Same as primaryContainer
    val onInfoContainer: Int = 0xFF001C38.toInt(),

    // Inverse
    val inverseOnSurface: Int = 0xFFFFFFFF.toInt(),
    val inversePrimary: Int = 0xFFA8C8FF.toInt()
) {
    // The presets are vals set once, in declaration order, when the companion is first used.
    // amoledDark calls dark.copy, so it must stay below dark, or it would read dark before dark is
    // assigned. cleanWhite changes only the two outline colors and keeps every other light
    // default.
    companion object {
        /**
         * Returns a new Builder on each call, seeded with the light defaults rather than with any
         * preset; to start from a preset, call copy on that preset instead.
         */
        fun builder() = Builder()

        // Configuraciones predefinidas
        val cleanWhite = SurfaceColors(
            outline = 0xFFE0E0E0.toInt(),
            outlineVariant = 0xFFF0F0F0.toInt()
        )

        /**
         * Uses a white background and surface with neutral gray text and outlines, and fields not
         * named here keep the light defaults. Among the later presets, dark sets every field
         * except scrim, which stays the default opaque black. warmLight changes only surface,
         * text, outline and primary-related colors, so its status colors are the light ones.
         */
        val pureWhite = SurfaceColors(
            background = 0xFFFFFFFF.toInt(),
            surface = 0xFFFFFFFF.toInt(),
            surfaceVariant = 0xFFFAFAFA.toInt(),
            onBackground = 0xFF202124.toInt(),
            onSurface = 0xFF202124.toInt(),
            onSurfaceVariant = 0xFF5F6368.toInt(),
            outline = 0xFFDADCE0.toInt(),
            outlineVariant = 0xFFE8EAED.toInt()
        )

        /**
         * Paleta para modo oscuro.
         */
        val dark = SurfaceColors(
            // Superficies
            background = 0xFF121212.toInt(),
            surface = 0xFF1E1E1E.toInt(),
            surfaceVariant = 0xFF2C2C2C.toInt(),
            surfaceTint = 0xFF8AB4F8.toInt(),
            inverseSurface = 0xFFE8EAED.toInt(),

            // Foregrounds
            onBackground = 0xFFE8EAED.toInt(),
            onSurface = 0xFFE8EAED.toInt(),
            onSurfaceVariant = 0xFF9AA0A6.toInt(),
            outline = 0xFF5F6368.toInt(),
            outlineVariant = 0xFF3C4043.toInt(),

            // Primario
            onPrimary = 0xFF003062.toInt(),
            primaryContainer = 0xFF004A93.toInt(),
            onPrimaryContainer = 0xFFD3E4FF.toInt(),

            // Secundario
            secondaryContainer = 0xFF344B34.toInt(),
            onSecondaryContainer = 0xFFD7E8D6.toInt(),
            onSecondary = 0xFF1D341D.toInt(),

            // Terciario
            tertiary = 0xFFFFD54F.toInt(),
            onTertiary = 0xFF3D2E00.toInt(),
            tertiaryContainer = 0xFF584400.toInt(),
            onTertiaryContainer = 0xFFFFE08C.toInt(),

            // Estados: significado intacto, versión más luminosa para el oscuro.
            success = 0xFF81C784.toInt(),
            onSuccess = 0xFF0D3913.toInt(),
            successContainer = 0xFF1B5E20.toInt(),
            onSuccessContainer = 0xFFC8E6C9.toInt(),

            warning = 0xFFFFD54F.toInt(),
            onWarning = 0xFF3D2E00.toInt(),
            warningContainer = 0xFF584400.toInt(),
            onWarningContainer = 0xFFFFF9C4.toInt(),

            error = 0xFFEF9A9A.toInt(),
            onError = 0xFF690005.toInt(),
            errorContainer = 0xFF93000A.toInt(),
            onErrorContainer = 0xFFFFDAD6.toInt(),

            info = 0xFF90CAF9.toInt(),
            onInfo = 0xFF003062.toInt(),
            infoContainer = 0xFF004A93.toInt(),
            onInfoContainer = 0xFFD3E4FF.toInt(),

            inverseOnSurface = 0xFF303030.toInt(),
            inversePrimary = 0xFF1A73E8.toInt()
        )

        /**
         * Variante de [dark] con fondo negro puro y textos blancos.
         */
        val amoledDark = dark.copy(
            background = 0xFF000000.toInt(),        // pitch black
            surface = 0xFF0A0A0A.toInt(),
            surfaceVariant = 0xFF1A1A1A.toInt(),
            onBackground = 0xFFFFFFFF.toInt(),
            onSurface = 0xFFFFFFFF.toInt(),
            onSurfaceVariant = 0xFFB0B0B0.toInt(),
            inverseSurface = 0xFFFFFFFF.toInt(),
            outline = 0xFF404040.toInt(),
            outlineVariant = 0xFF2A2A2A.toInt(),
            scrim = 0xFF000000.toInt(),
            inverseOnSurface = 0xFF000000.toInt()
        )

        /**
         * Paleta clara de tono cálido (fondo crema).
         */
        val warmLight: SurfaceColors = SurfaceColors(
            background = 0xFFFFFBF5.toInt(),             // crema
            surface = 0xFFFFFFFB.toInt(),
            onBackground = 0xFF292524.toInt(),
            onSurface = 0xFF292524.toInt(),
            onSurfaceVariant = 0xFF57534E.toInt(),
            surfaceVariant = 0xFFFAF5F0.toInt(),
            surfaceTint = 0xFFD97706.toInt(),
            inverseSurface = 0xFF3D3D3D.toInt(),
            outline = 0xFFD6D3D1.toInt(),
            outlineVariant = 0xFFE7E5E4.toInt(),

            primaryContainer = 0xFFFFE0B2.toInt(),
            onPrimaryContainer = 0xFF3D2800.toInt(),
            inversePrimary = 0xFFFFB74D.toInt()
        )
    }

    // Mutable, chainable holder for the values of one SurfaceColors. Its state persists between
    // setter calls, and build copies the current values into a fresh instance without resetting
    // them, so one Builder can produce several palettes that share earlier settings.
    class Builder {
        /**
         * Each literal above 0x7FFFFFFF is a Long in Kotlin, and toInt keeps only its low 32 bits,
         * so 0xFFFFFFFF becomes -1 and every opaque color here is a negative Int. These
         * initializers mirror the constructor defaults one for one, so a default changed there
         * must be changed here too.
         */
        private var background = 0xFFFAFAFA.toInt()
        private var surface = 0xFFFFFFFF.toInt()
        private var surfaceVariant = 0xFFF5F5F5.toInt()
        private var surfaceTint = 0xFF1A73E8.toInt()
        private var inverseSurface = 0xFF303030.toInt()
        private var onBackground = 0xFF1C1B1F.toInt()
        private var onSurface = 0xFF1C1B1F.toInt()
        private var onSurfaceVariant = 0xFF49454F.toInt()
        private var outline = 0xFF79747E.toInt()
        private var outlineVariant = 0xFFCAC4D0.toInt()
        /**
         * Defaults to opaque black; dark keeps this value, and amoledDark sets it explicitly to
         * the same value.
         */
        private var scrim = 0xFF000000.toInt()
        private var onPrimary = 0xFFFFFFFF.toInt()
        private var primaryContainer = 0xFFD3E4FF.toInt()
        private var onPrimaryContainer = 0xFF001C38.toInt()
        private var onSecondary = 0xFFFFFFFF.toInt()
        private var secondaryContainer = 0xFFD7E8D6.toInt()
        private var onSecondaryContainer = 0xFF0F1F10.toInt()
        /**
         * tertiary and warning start with the same value but are separate fields, so setting one
         * through its setter leaves the other unchanged.
         */
        private var tertiary = 0xFFFBBC04.toInt()
        private var onTertiary = 0xFF000000.toInt()
        private var tertiaryContainer = 0xFFFFE08C.toInt()
        private var onTertiaryContainer = 0xFF221B00.toInt()
        private var success = 0xFF34A853.toInt()
        private var onSuccess = 0xFFFFFFFF.toInt()
        private var successContainer = 0xFFC8E6C9.toInt()
        private var onSuccessContainer = 0xFF0D3913.toInt()
        private var warning = 0xFFFBBC04.toInt()
        private var onWarning = 0xFF000000.toInt()
        private var warningContainer = 0xFFFFF9C4.toInt()
        private var onWarningContainer = 0xFF221B00.toInt()
        private var error = 0xFFEA4335.toInt()
        private var onError = 0xFFFFFFFF.toInt()
        private var errorContainer = 0xFFFFDAD6.toInt()
        private var onErrorContainer = 0xFF410002.toInt()
        private var info = 0xFF4285F4.toInt()
        private var onInfo = 0xFFFFFFFF.toInt()
        /**
         * Starts equal to the primaryContainer default, as onInfoContainer does to
         * onPrimaryContainer. Each pair stays independent after either is set.
         */
        private var infoContainer = 0xFFD3E4FF.toInt()
        private var onInfoContainer = 0xFF001C38.toInt()
        private var inverseOnSurface = 0xFFFFFFFF.toInt()
        private var inversePrimary = 0xFFA8C8FF.toInt()

        /**
         * Each setter stores its argument and returns this same Builder through apply, so calls
         * chain, and calling one setter twice keeps the last value. No check is made: any Int is
         * stored as given, including one whose top byte is zero, which as ARGB is fully
         * transparent.
         */
        fun background(color: Int) = apply { background = color }
        fun surface(color: Int) = apply { surface = color }
        fun surfaceVariant(color: Int) = apply { surfaceVariant = color }
        fun surfaceTint(color: Int) = apply { surfaceTint = color }
        fun inverseSurface(color: Int) = apply { inverseSurface = color }
        fun onBackground(color: Int) = apply { onBackground = color }
        fun onSurface(color: Int) = apply { onSurface = color }
        fun onSurfaceVariant(color: Int) = apply { onSurfaceVariant = color }
        fun outline(color: Int) = apply { outline = color }
        fun outlineVariant(color: Int) = apply { outlineVariant = color }
        fun scrim(color: Int) = apply { scrim = color }
        fun onPrimary(color: Int) = apply { onPrimary = color }
        fun primaryContainer(color: Int) = apply { primaryContainer = color }
        fun onPrimaryContainer(color: Int) = apply { onPrimaryContainer = color }
        fun onSecondary(color: Int) = apply { onSecondary = color }
        fun secondaryContainer(color: Int) = apply { secondaryContainer = color }
        fun onSecondaryContainer(color: Int) = apply { onSecondaryContainer = color }
        fun tertiary(color: Int) = apply { tertiary = color }
        fun onTertiary(color: Int) = apply { onTertiary = color }
        fun tertiaryContainer(color: Int) = apply { tertiaryContainer = color }
        fun onTertiaryContainer(color: Int) = apply { onTertiaryContainer = color }
        fun success(color: Int) = apply { success = color }
        fun onSuccess(color: Int) = apply { onSuccess = color }
        fun successContainer(color: Int) = apply { successContainer = color }
        fun onSuccessContainer(color: Int) = apply { onSuccessContainer = color }
        fun warning(color: Int) = apply { warning = color }
        fun onWarning(color: Int) = apply { onWarning = color }
        fun warningContainer(color: Int) = apply { warningContainer = color }
        fun onWarningContainer(color: Int) = apply { onWarningContainer = color }
        fun error(color: Int) = apply { error = color }
        fun onError(color: Int) = apply { onError = color }
        fun errorContainer(color: Int) = apply { errorContainer = color }
        fun onErrorContainer(color: Int) = apply { onErrorContainer = color }
        fun info(color: Int) = apply { info = color }
        fun onInfo(color: Int) = apply { onInfo = color }
        fun infoContainer(color: Int) = apply { infoContainer = color }
        fun onInfoContainer(color: Int) = apply { onInfoContainer = color }
        fun inverseOnSurface(color: Int) = apply { inverseOnSurface = color }
        fun inversePrimary(color: Int) = apply { inversePrimary = color }

        /**
         * Arguments go by position in the exact order of the constructor parameters. All 39 are
         * Int, so swapping two here, or reordering the constructor, would still compile but put
         * colors in the wrong slots. For example, listing onSurface before onBackground would
         * store the builder's onSurface value in the result's onBackground.
         */
        fun build() = SurfaceColors(
            background, surface, surfaceVariant, surfaceTint, inverseSurface,
            onBackground, onSurface, onSurfaceVariant,
            outline, outlineVariant, scrim,
            onPrimary, primaryContainer, onPrimaryContainer,
            onSecondary, secondaryContainer, onSecondaryContainer,
            tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
            success, onSuccess, successContainer, onSuccessContainer,
            warning, onWarning, warningContainer, onWarningContainer,
            error, onError, errorContainer, onErrorContainer,
            info, onInfo, infoContainer, onInfoContainer,
            inverseOnSurface, inversePrimary
        )
    }
}
