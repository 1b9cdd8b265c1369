/*
 * Checks that the Compose theme wrapper takes its colours, surface palette, text sizes and font
 * from process-wide state, and recomposes when that state changes. Each test renders one
 * composition whose content copies the resolved theme values into the test's fields. After
 * waitForIdle, those fields hold what the latest composition saw. tearDown resets Gate2Colors and
 * sets AppSettings.fontRes to 0, the value under which the bundled font is used, so the next test
 * starts from the defaults.
 */
package com.dalrorex.sdk.core.ui.theme

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.unit.TextUnit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.esim.AppSettings
import app.esim.EsimThemeColors
import com.dalrorex.sdk.core.config.Gate2Theme
import com.dalrorex.sdk.core.config.PrimaryColors
import com.dalrorex.sdk.core.config.SurfaceColors
import com.dalrorex.sdk.core.config.TypographyConfig
import com.dalrorex.sdk.core.design.Gate2Colors
import com.dalrorex.sdk.esim.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class Gate2TravelThemeTest {
    // The SDK's manifest declares no ComponentActivity for createComposeRule to launch.
    @get:Rule(order = 0)
    val hostActivity = TestRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * These fields are written from inside the composition and read on the test thread after
     * waitForIdle; Unspecified and null mean the value was never captured.
     */
    private var primary = Color.Unspecified
    private var background = Color.Unspecified
    private var card = Color.Unspecified
    private var bodySize = TextUnit.Unspecified
    private var font: FontFamily? = null

    @After
    fun tearDown() {
        Gate2Colors.resetColors()
        AppSettings.fontRes = 0
    }

    @Test
    fun hostThemeAndFontReachEachComposition() {
        Gate2Colors.applyTheme(Gate2Theme.simple(0xFF00AA00.toInt(), 0xFF0000AA.toInt()))
        // Set before setContent so that the first composition already picks up the host font.
        AppSettings.fontRes = R.font.inter_variable
        compose.setContent {
            Gate2TravelTheme(darkTheme = false) {
                primary = MaterialTheme.colorScheme.primary
                background = MaterialTheme.colorScheme.background
                bodySize = MaterialTheme.typography.bodyLarge.fontSize
                font = MaterialTheme.typography.bodyLarge.fontFamily
                card = EsimThemeColors.cardBackground
            }
        }
        compose.waitForIdle()
        assertEquals(Color(0xFF00AA00), primary)
        // A host font replaces the bundled family with a new family whose first font is the host's
        // resource.
        assertNotSame(interFontFamily, font)
        assertEquals(R.font.inter_variable, ((font as FontListFontFamily).fonts.first() as ResourceFont).resId)

        // Applying a new theme after the content is set must recompose it, so the primary colour,
        // background, the card colour exposed by EsimThemeColors and the body size all follow the
        // new theme.
        Gate2Colors.applyTheme(
            Gate2Theme(
                primaryColors = PrimaryColors(main = 0xFFAA0000.toInt()),
                surfaceColors = SurfaceColors.warmLight,
                typography = TypographyConfig.Large
            )
        )
        compose.waitForIdle()
        assertEquals(Color(0xFFAA0000), primary)
        assertEquals(Color(0xFFFFFBF5), background)
        assertEquals(Color(0xFFFFFFFB), card)
        // TypographyConfig.Large gives bodyLarge an 18 sp size.
        assertEquals(18f, bodySize.value)

        // After resetColors, the primary colour, background and body size equal those of a
        // default-constructed Gate2Theme, so the reset covers typography as well as colours.
        Gate2Colors.resetColors()
        compose.waitForIdle()
        val defaults = Gate2Theme()
        assertEquals(Color(defaults.primaryColors.main), primary)
        assertEquals(Color(defaults.surfaceColors.background), background)
        assertEquals(defaults.typography.bodyLarge.toFloat(), bodySize.value)
    }

    @Test
    fun withoutHostFontTheBundledInterIsUsed() {
        compose.setContent {
            Gate2TravelTheme(darkTheme = false) { font = MaterialTheme.typography.titleLarge.fontFamily }
        }
        compose.waitForIdle()
        // With fontRes at 0, the composition uses the very same bundled family instance, which
        // assertSame checks by identity.
        assertSame(interFontFamily, font)
    }
}
