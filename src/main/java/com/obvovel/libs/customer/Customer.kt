/*
 * Holds the customer's info in memory and keeps its current account's id, mode and type in private
 * shared preferences. Setting info updates both. savedInfo prefers the in-memory value and falls
 * back to preferences only when nothing is held, so it can answer before info is set in this
 * process. accounts holds the latest account list, replaced whole on each update.
 */
package com.obvovel.libs.customer

import android.content.Context
import com.obvovel.MainApplication
import com.obvovel.libs.customer.info.BasicCustomerInfo
import com.obvovel.libs.customer.info.BasicCustomerInfo.BasicAccountInfo
import com.obvovel.libs.customer.info.CustomerInfo

object Customer {
    private const val PREFERENCES = "customer"
    private const val KEY_ACCOUNT_ID = "account_id"
    private const val KEY_ACCOUNT_MODE = "account_mode"
    private const val KEY_ACCOUNT_TYPE = "account_type"

    private var currentInfo: CustomerInfo? = null

    val hasInfo: Boolean
        get() = currentInfo != null

    /**
     * Read only once [hasInfo]; setting it also saves its account for [savedInfo].
     */
    var info: CustomerInfo
        get() = checkNotNull(currentInfo) { "Customer info is not known yet" }
        set(value) {
            currentInfo = value
            // A null mode or type passed to putString removes that key, so it reads back as null.
            // apply writes in the background, while later reads in this process already see the
            // new values.
            preferences().edit()
                .putLong(KEY_ACCOUNT_ID, value.currentAccount.id)
                .putString(KEY_ACCOUNT_MODE, value.currentAccount.mode?.name)
                .putString(KEY_ACCOUNT_TYPE, value.currentAccount.type?.name)
                .apply()
        }

    /**
     * The info last set, kept across restarts; an account with id 0 and no mode or type when none
     * was ever saved.
     */
    val savedInfo: BasicCustomerInfo
        get() = currentInfo ?: preferences().let {
            // Worked case: saved "LIVE" and "EQUITY" parse back to LIVE and EQUITY. With nothing
            // saved, the id is 0L and from(null) matches no entry.
            BasicCustomerInfo(
                BasicAccountInfo(
                    it.getLong(KEY_ACCOUNT_ID, 0L),
                    CustomerInfo.Mode.from(it.getString(KEY_ACCOUNT_MODE, null)),
                    CustomerInfo.Type.from(it.getString(KEY_ACCOUNT_TYPE, null))
                )
            )
        }

    val accounts = Accounts()

    private fun preferences() =
        MainApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    class Accounts {
        var list: List<BasicAccountInfo> = emptyList()
            private set

        // Replaces rather than merges, so an empty list clears every account.
        fun updateAccounts(accounts: List<BasicAccountInfo>) {
            list = accounts
        }
    }
}
