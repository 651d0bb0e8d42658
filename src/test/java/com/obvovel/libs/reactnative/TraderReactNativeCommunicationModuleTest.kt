/*
 * Robolectric tests that drive the module's bridge methods with JavaOnlyMap and JavaOnlyArray, as
 * the React Native side would send them. setUp makes the customer EQUITY, so CashManager.common()
 * is Eq, and empties Eq. One test checks that a sync with cash loads Eq and that a sync without
 * cash keeps it. The other checks that the accounts map becomes Customer.accounts.list, with demo
 * accounts before live ones.
 */
package com.obvovel.libs.reactnative

import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.cash.CashManager
import com.obvovel.libs.customer.info.BasicCustomerInfo.BasicAccountInfo
import com.obvovel.libs.customer.info.CustomerInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TraderReactNativeCommunicationModuleTest {
    /**
     * A null context is enough; the tested methods run without one.
     */
    private val module = TraderReactNativeCommunicationModule(null)

    @Before
    fun setUp() {
        Customer.info = CustomerInfo(BasicAccountInfo(1L, CustomerInfo.Mode.LIVE, CustomerInfo.Type.EQUITY), false)
        CashManager.Eq.clear()
    }

    @Test
    fun accountSyncWithCashLoadsTheCurrentManager() {
        // Besides cash, the map carries an account with a nested array holding a null, and a null
        // result, so nested and null values pass through the conversion.
        module.onAccountSync(JavaOnlyMap.of(
            "account", JavaOnlyMap.of("id", 1.0, "tags", JavaOnlyArray.of("a", null, true)),
            "cash", JavaOnlyMap.of("total", 120.5, "freeForStocks", 30.0, "stockInvestment", 80.0, "pieCash", 10.0, "result", null)
        ))

        assertEquals(120.5, CashManager.common().total, 0.0)
        assertEquals(30.0, CashManager.Eq.freeForStocks, 0.0)
        // Eq.stockInvestment reports 90.0: the sent 80.0 plus pieCash 10.0.
        assertEquals(90.0, CashManager.Eq.stockInvestment, 0.0)
        // Exactly one loaded broadcast, since Eq was empty before this sync.
        assertEquals(listOf(CashManager.ACTION_LOADED), shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action })

        // A sync with no cash key leaves the stored total at 120.5.
        module.onAccountSync(JavaOnlyMap.of("account", JavaOnlyMap.of("id", 1.0)))
        assertEquals(120.5, CashManager.common().total, 0.0)
    }

    @Test
    fun customerAccountsArriveDemoFirstThenLive() {
        // LIVE comes first in the map, yet the list puts DEMO first. Mode comes from type and Type
        // from tradingType, and the ids sent as 3.0 and 7.0 read back as 3L and 7L.
        module.onCustomerAccountsUpdate(JavaOnlyMap.of(
            "LIVE", JavaOnlyArray.of(JavaOnlyMap.of("id", 7.0, "type", "LIVE", "tradingType", "EQUITY", "lastSwitchedDate", "2026-12-01")),
            "DEMO", JavaOnlyArray.of(JavaOnlyMap.of("id", 3.0, "type", "DEMO", "tradingType", "CFD"))
        ))
        assertEquals(
            listOf(
                BasicAccountInfo(3L, CustomerInfo.Mode.DEMO, CustomerInfo.Type.CFD),
                BasicAccountInfo(7L, CustomerInfo.Mode.LIVE, CustomerInfo.Type.EQUITY)
            ),
            Customer.accounts.list
        )

        // A null map empties the list.
        module.onCustomerAccountsUpdate(null)
        assertEquals(emptyList<BasicAccountInfo>(), Customer.accounts.list)
    }
}
