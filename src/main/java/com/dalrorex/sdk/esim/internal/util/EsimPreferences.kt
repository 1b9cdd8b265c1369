/*
 * Stores in private SharedPreferences whether the terms were accepted. The flag defaults to false,
 * can only be set to true, and is written asynchronously through apply.
 */
package com.dalrorex.sdk.esim.internal.util

import android.content.Context

internal object EsimPreferences {
    private const val PREFS_NAME = "gate2_esim_prefs"
    private const val KEY_TC_ACCEPTED = "tc_accepted"

    fun isTcAccepted(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_TC_ACCEPTED, false)

    fun setTcAccepted(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_TC_ACCEPTED, true).apply()
    }
}
