/*
 * Forwards info messages to android.util.Log under the caller's tag.
 */
package com.obvovel.libs.logs

import android.util.Log

object Logger {
    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
