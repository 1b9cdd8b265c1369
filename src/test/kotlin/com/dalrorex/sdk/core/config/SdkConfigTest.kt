/*
 * Checks the validation and defaults of the two config builders. build rejects a missing context,
 * a missing or blank API key, and a timeout below 1. The logging options resolve by the order in
 * which they are called.
 */
package com.dalrorex.sdk.core.config

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SdkConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun gate2ConfigNeedsContextAndNonBlankKey() {
        assertThrows(IllegalArgumentException::class.java) { Gate2SdkConfig.builder().apiKey("k").build() }
        assertThrows(IllegalArgumentException::class.java) { Gate2SdkConfig.builder().context(context).build() }
        assertThrows(IllegalArgumentException::class.java) { Gate2SdkConfig.builder().context(context).apiKey(" ").build() }
        assertEquals("k", Gate2SdkConfig.builder().context(context).apiKey("k").build().apiKey)
    }

    @Test
    fun loggingFollowsTheLastLevelSet() {
        // enableLogging(true) called after logLevel(ERROR) sets the level to DEBUG, while the
        // reverse order keeps ERROR, so the last of the two calls decides the level.
        val debug = Gate2SdkConfig.builder().context(context).apiKey("k").logLevel(SdkLogLevel.ERROR).enableLogging(true).build()
        assertEquals(SdkLogLevel.DEBUG, debug.logLevel)
        assertTrue(debug.enableLogging)
        val error = Gate2SdkConfig.builder().context(context).apiKey("k").enableLogging(true).logLevel(SdkLogLevel.ERROR).build()
        assertEquals(SdkLogLevel.ERROR, error.logLevel)
        // Logging stays off unless it is enabled explicitly.
        assertFalse(Gate2SdkConfig.builder().context(context).apiKey("k").build().enableLogging)
    }

    @Test
    fun sdkConfigRejectsNonPositiveTimeouts() {
        val builder = SdkConfig.builder().context(context).apiKey("k")
        // Zero is rejected like a negative value, so each timeout must be at least 1.
        assertThrows(IllegalArgumentException::class.java) { builder.connectTimeout(0).build() }
        assertThrows(IllegalArgumentException::class.java) { SdkConfig.builder().context(context).apiKey("k").readTimeout(-1).build() }
        // A write timeout that is not set defaults to 30 seconds.
        assertEquals(30, SdkConfig.builder().context(context).apiKey("k").build().writeTimeoutSeconds)
    }
}
