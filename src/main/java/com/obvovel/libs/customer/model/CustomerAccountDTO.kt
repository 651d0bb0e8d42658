/*
 * A mutable account record whose fields stay null until bound.
 */
package com.obvovel.libs.customer.model

class CustomerAccountDTO {
    var id: Long? = null
    var lastSwitchedDate: String? = null
    var type: String? = null
    var tradingType: String? = null
}
