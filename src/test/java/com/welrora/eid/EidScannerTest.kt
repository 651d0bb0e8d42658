/*
 * Checks that building an EidScanner with a PIN reports exactly one callback, the NOT_AVAILABLE
 * failure, and that the application's isEidAvailable is false.
 */
package com.welrora.eid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EidScannerTest {

    @Test
    fun scannerFailsAsNotAvailable() {
        // Every callback is collected in order, so any success or step update would show up in the
        // list.
        val calls = mutableListOf<Any>()
        EidScanner(EidScannerConfig(pin = "123456"), object : EidScannerCallback {
            override fun onSuccess(result: EidScannerResult) { calls += result }
            override fun onFail(error: EidScannerError) { calls += error }
            override fun onStepUpdate(step: EidScannerStep) { calls += step }
        })

        assertEquals(listOf(EidScannerError.NOT_AVAILABLE), calls)
        assertFalse(RuntimeEnvironment.getApplication().isEidAvailable())
    }
}
