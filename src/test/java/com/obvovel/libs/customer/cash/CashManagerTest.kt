/*
 * Robolectric tests of the Cfd and Eq cash holders in CashManager, fed through onSync with
 * CashWrapper snapshots built from AccountSync.Cash. Both holders are objects whose state outlives
 * a test, so setUp clears them and sets a live CFD customer each time. Loaded broadcasts are
 * counted from the application's shadow. Customer.info is switched during some tests to show which
 * results follow the account type.
 */
package com.obvovel.libs.customer.cash

import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.info.BasicCustomerInfo.BasicAccountInfo
import com.obvovel.libs.customer.info.CustomerInfo
import com.obvovel.libs.customer.operations.SeniorManager
import com.obvovel.libs.reactnative.socket.account.AccountSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CashManagerTest {

    @Before
    fun setUp() {
        // common and hasFundedEver depend on the account type, as the later tests show, so a type
        // is set before anything else.
        customerOf(CustomerInfo.Type.CFD)
        CashManager.Cfd.clear()
        CashManager.Eq.clear()
    }

    private fun customerOf(type: CustomerInfo.Type) {
        Customer.info = CustomerInfo(BasicAccountInfo(1L, CustomerInfo.Mode.LIVE, type), isReadyToTrade = true)
    }

    /**
     * Robolectric keeps every intent sent in the test; only those with the loaded action are
     * counted.
     */
    private fun loadedBroadcasts() =
        shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == CashManager.ACTION_LOADED }

    @Test
    fun syncStoresFirstLoadKeepsEqualValuesAndReplacesChangedOnes() {
        // first is kept so it can be synced again after clear.
        val first = CashWrapper(AccountSync.Cash(free = 10.0, total = 20.0))
        CashManager.Cfd.onSync(first)
        assertEquals(10.0, CashManager.Cfd.free, 0.0)
        // The first snapshot into an empty holder stores it and sends one loaded broadcast.
        assertEquals(1, loadedBroadcasts())

        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 10.0, total = 20.0)))
        // A snapshot with equal values and a null sync both leave the stored values unchanged.
        CashManager.Cfd.onSync(null)
        assertEquals(10.0, CashManager.Cfd.free, 0.0)

        CashManager.Cfd.isUpToDate = false
        // Even a snapshot with equal values marks the data up to date again.
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 10.0, total = 20.0)))
        assertTrue(CashManager.Cfd.isUpToDate)

        // A change in any single field, here blockedForStocks, replaces the stored data.
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 10.0, total = 20.0, blockedForStocks = 1.0)))
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 5.0)))
        // A snapshot with only free set replaces everything, so total falls back to the 0.0
        // default.
        assertEquals(5.0, CashManager.Cfd.free, 0.0)
        assertEquals(0.0, CashManager.Cfd.total, 0.0)
        // Neither replacement sent another broadcast; only a load into an empty holder does.
        assertEquals(1, loadedBroadcasts())

        CashManager.Cfd.clear()
        assertFalse(CashManager.Cfd.hasData)
        // After clear the holder is empty again, so this sync counts as a first load and the count
        // reaches 2.
        CashManager.Cfd.onSync(first)
        assertEquals(2, loadedBroadcasts())
    }

    @Test
    fun equalValuesKeepTheOldInstance() {
        val first = CashWrapper(AccountSync.Cash(free = 10.0))
        CashManager.Cfd.onSync(first)
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 10.0)))
        // The equal sync left the holder reading first, so marking first stale shows through
        // Cfd.isUpToDate.
        first.isUpToDate = false
        assertFalse(CashManager.Cfd.isUpToDate)
    }

    @Test
    fun gettersAreZeroAndNotUpToDateWhileNoData() {
        CashManager.Eq.isUpToDate = true
        // With no data, isUpToDate reads false even right after it is set to true.
        assertFalse(CashManager.Eq.isUpToDate)
        // Every value getter reads zero while the holder is empty; forWithdraw is Eq's separate
        // withdrawal value.
        assertEquals(0.0, CashManager.Eq.total + CashManager.Eq.ppl + CashManager.Eq.forWithdraw + CashManager.Eq.result, 0.0)
        assertEquals(0.0, CashManager.Eq.freeForStocks + CashManager.Eq.stockInvestment, 0.0)
        assertEquals(0, CashManager.Cfd.indicator)
        assertEquals(0.0, CashManager.Cfd.free + CashManager.Cfd.margin, 0.0)
    }

    @Test
    fun commonFollowsTheSavedAccountType() {
        // common picks the holder by account type: CFD gives Cfd and EQUITY gives Eq.
        assertSame(CashManager.Cfd, CashManager.common())
        customerOf(CustomerInfo.Type.EQUITY)
        assertSame(CashManager.Eq, CashManager.common())
    }

    @Test
    fun freeForWithdrawIsFreeForCfdAndFreeForStocksForEq() {
        val cash = AccountSync.Cash(free = 1.0, freeForStocks = 2.0, freeForWithdraw = 3.0)
        CashManager.Cfd.onSync(CashWrapper(cash))
        CashManager.Eq.onSync(CashWrapper(cash))
        // The same snapshot gives Cfd.freeForWithdraw from free (1.0) and Eq.freeForWithdraw from
        // freeForStocks (2.0). The snapshot's own freeForWithdraw (3.0) appears only as
        // Eq.forWithdraw.
        assertEquals(1.0, CashManager.Cfd.freeForWithdraw, 0.0)
        assertEquals(2.0, CashManager.Eq.freeForWithdraw, 0.0)
        assertEquals(3.0, CashManager.Eq.forWithdraw, 0.0)
    }

    @Test
    fun hasFundedEverCountsAnyNonZeroValueButEquityOnlyForEquityCustomers() {
        assertFalse(CashManager.Cfd.hasFundedEver)
        // An all-zero snapshot does not count as funded; any non-zero value does, even a negative
        // free of -20.0.
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash()))
        assertFalse(CashManager.Cfd.hasFundedEver)
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = -20.0)))
        assertTrue(CashManager.Cfd.hasFundedEver)

        // Eq's stockInvestment of 100.0 makes Cfd.hasFundedEver true only once the customer is
        // EQUITY. For a CFD customer, the zero Cfd snapshot keeps it false.
        CashManager.Eq.onSync(CashWrapper(AccountSync.Cash(stockInvestment = 100.0)))
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash()))
        assertFalse(CashManager.Cfd.hasFundedEver)
        customerOf(CustomerInfo.Type.EQUITY)
        assertTrue(CashManager.Cfd.hasFundedEver)
    }

    @Test
    fun clearManagersClearsOnlyTheCurrentTypesManager() {
        CashManager.Cfd.onSync(CashWrapper(AccountSync.Cash(free = 1.0)))
        CashManager.Eq.onSync(CashWrapper(AccountSync.Cash(freeForStocks = 1.0)))
        // The customer is CFD from setUp, so clearManagers empties Cfd and leaves Eq loaded.
        SeniorManager.clearManagers()
        assertFalse(CashManager.Cfd.hasData)
        assertTrue(CashManager.Eq.hasData)
    }
}
