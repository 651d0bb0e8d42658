/*
 * Every scan is reported as unavailable: EidScanner calls onFail with NOT_AVAILABLE, and
 * isEidAvailable always returns false.
 */
package com.welrora.eid

import android.content.Context
import androidx.compose.runtime.Composable

@Suppress("UNUSED_PARAMETER")
@Composable
fun EidScanner(config: EidScannerConfig, callback: EidScannerCallback) {
    // Runs on each composition, so recomposition repeats the failure callback.
    callback.onFail(EidScannerError.NOT_AVAILABLE)
}

fun Context.isEidAvailable(): Boolean = false
