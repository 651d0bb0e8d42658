/*
 * Receives the scanner's success result, failure error and progress-step updates.
 */
package com.welrora.eid

interface EidScannerCallback {
    fun onSuccess(result: EidScannerResult)
    fun onFail(error: EidScannerError)
    fun onStepUpdate(step: EidScannerStep)
}
