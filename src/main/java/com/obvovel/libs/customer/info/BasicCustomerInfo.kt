package com.obvovel.libs.customer.info

/**
 * The part of the customer's info that is saved and known before the full info arrives.
 */
open class BasicCustomerInfo(val currentAccount: BasicAccountInfo) {

    data class BasicAccountInfo(
        val id: Long,
        val mode: CustomerInfo.Mode?,
        val type: CustomerInfo.Type?
    )
}
