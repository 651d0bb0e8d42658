/*
 * Robolectric tests of when starting MainActivity sets the user_ready_to_trade property, read back
 * from the lines FirebaseAnalytics logs under its tag. The property is set at once if cash is
 * already loaded, and waits for the first account sync otherwise. After the activity is destroyed,
 * no property is set at all. Both cash holders are cleared before each test because they keep
 * state across tests.
 */
package com.obvovel.libs.logs.util

import android.os.Looper
import com.facebook.react.bridge.JavaOnlyMap
import com.obvovel.MainActivity
import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.cash.CashManager
import com.obvovel.libs.customer.cash.CashWrapper
import com.obvovel.libs.customer.info.BasicCustomerInfo.BasicAccountInfo
import com.obvovel.libs.customer.info.CustomerInfo
import com.obvovel.libs.reactnative.TraderReactNativeCommunicationModule
import com.obvovel.libs.reactnative.socket.account.AccountSync
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseUserPropertiesHandlerTest {
    /**
     * A sync whose cash holds free 1.0, enough to load the current holder through the module.
     */
    private val sync = JavaOnlyMap.of("cash", JavaOnlyMap.of("free", 1.0))

    @Before
    fun setUp() {
        CashManager.Cfd.clear()
        CashManager.Eq.clear()
    }

    private fun customerReadyToTrade(ready: Boolean) {
        Customer.info = CustomerInfo(BasicAccountInfo(1L, CustomerInfo.Mode.LIVE, CustomerInfo.Type.CFD), ready)
    }

    private fun properties(): List<String> {
        // Pending main-looper tasks run first, so properties set from posted work or broadcasts
        // are already logged.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
    }

    @Test
    fun loadedCashSetsThePropertyAtOnce() {
        customerReadyToTrade(true)
        // Cash is loaded before the activity starts, so the property is set during setup.
        CashManager.common().onSync(CashWrapper(AccountSync.Cash()))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf("setUserProperty user_ready_to_trade=true"), properties())
    }

    @Test
    fun unloadedCashSetsThePropertyOnTheFirstSync() {
        customerReadyToTrade(false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No cash yet, so nothing is set at start.
        assertEquals(emptyList<String>(), properties())

        // The sync loads cash for the CFD customer, and only then is the property set, with the
        // customer's false.
        TraderReactNativeCommunicationModule(null).onAccountSync(sync)
        assertEquals(listOf("setUserProperty user_ready_to_trade=false"), properties())
    }

    @Test
    fun noPropertyAfterTheActivityIsDestroyed() {
        customerReadyToTrade(true)
        // The activity is destroyed before any sync arrives, so the later sync loads cash but sets
        // no property.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()

        TraderReactNativeCommunicationModule(null).onAccountSync(sync)
        assertEquals(emptyList<String>(), properties())
    }
}
