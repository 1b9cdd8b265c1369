/*
 * Gson type token capturing List<Any> so the generic type survives erasure.
 */
package app.esim

import com.google.gson.reflect.TypeToken

internal class ObjectListTypeToken : TypeToken<List<Any>>()
