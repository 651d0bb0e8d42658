/*
 * The full customer info: the basic account plus whether the customer is ready to trade, with Type
 * and Mode enums that parse names.
 */
package com.obvovel.libs.customer.info

class CustomerInfo(
    currentAccount: BasicAccountInfo,
    val isReadyToTrade: Boolean
) : BasicCustomerInfo(currentAccount) {

    enum class Type {
        CFD, EQUITY;

        companion object {
            /**
             * Matching ignores case, so "cfd" gives CFD; null or an unknown name gives null.
             */
            fun from(value: String?): Type? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }

    enum class Mode {
        DEMO, LIVE;

        companion object {
            fun from(value: String?): Mode? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
