/*
 * Drives the example host end to end under Robolectric: a stub server starts, HostActivity is
 * built with the server address, a temporary PKCS12 file and its password as extras, and the
 * activity it asks for is relaunched as an EsimActivity scenario. System properties steer the run:
 * example.mode picks the flow, example.click names text to tap, example.waitFor names text to wait
 * for and example.screenshot the PNG path. The compose rule reads that scenario's UI to print its
 * semantics tree, and reflection over the window roots draws the screenshot.
 */
package com.dalrorex.sdk.example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalrorex.sdk.esim.internal.EsimActivity
import com.dalrorex.sdk.stubs.EsimStubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testutil.TestHost
import java.io.File

/**
 * Runs the example host on the JVM (a Robolectric run, not part of the test suite): starts the backend stand-in,
 * lets [HostActivity] initialize the SDK and open the eSIM screens, prints what the screen shows and writes a
 * screenshot. See README ("Run the example").
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ExampleRun {
    /**
     * Empty rule: it launches nothing itself and attaches to whatever Compose content the
     * ActivityScenario below brings up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val stub = EsimStubServer().start()
        // HostActivity takes the certificate as a file path and opens it as a stream, so the bytes
        // go to a temp file first.
        val p12 = File.createTempFile("host", ".p12").apply { writeBytes(TestHost.pkcs12); deleteOnExit() }
        val hostIntent = Intent(ApplicationProvider.getApplicationContext(), HostActivity::class.java)
            .putExtra(HostActivity.EXTRA_BASE_URL, stub.baseUrl)
            .putExtra(HostActivity.EXTRA_PKCS12, p12.path)
            .putExtra(HostActivity.EXTRA_PASSWORD, TestHost.PASSWORD)
            .putExtra(HostActivity.EXTRA_MODE, System.getProperty("example.mode", "start"))
        // setup() runs onCreate through onResume, so the SDK is initialized and the eSIM screen
        // requested; Robolectric records that start instead of performing it.
        val host = Robolectric.buildActivity(HostActivity::class.java, hostIntent).setup().get()
        // Null when onCreate started no activity.
        val esimIntent = shadowOf(host).nextStartedActivity ?: error("the SDK opened no screen")
        ActivityScenario.launch<EsimActivity>(esimIntent).use { scenario ->
            System.getProperty("example.click")?.let { text ->
                compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
                // performScrollTo throws when the node has no scrollable parent; runCatching drops
                // that so the click still happens.
                compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
            }
            val waitFor = System.getProperty("example.waitFor", "")
            val screen = { compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE) }
            // A timeout is only reported; the run goes on to print and capture whatever is
            // showing.
            runCatching { compose.waitUntil(15_000) { screen().contains(waitFor) } }
                .onFailure { println("not shown within 15 s: $waitFor") }
            compose.waitForIdle()
            println(screen())
            scenario.onActivity { activity ->
                // Every window, bottom first: the activity and any sheet or dialog over it.
                val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
                val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
                val windows = names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
                val decor = activity.window.decorView
                // The bitmap has the activity window's size, so any part of another window outside
                // it is cut off.
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                windows.filter { it.isShown }.forEach { view ->
                    val at = IntArray(2).also { view.getLocationOnScreen(it) }
                    // save and restore undo each translate, so every window is drawn at its own
                    // screen offset.
                    canvas.save()
                    canvas.translate(at[0].toFloat(), at[1].toFloat())
                    view.draw(canvas)
                    canvas.restore()
                }
                val out = File(System.getProperty("example.screenshot", "target/example.png")).absoluteFile
                out.parentFile.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot ${bitmap.width}x${bitmap.height} -> $out")
            }
        }
        // Reached only when everything above returned normally.
        stub.stop()
    }
}
