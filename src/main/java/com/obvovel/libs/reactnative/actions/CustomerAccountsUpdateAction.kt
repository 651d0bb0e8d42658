/*
 * Turns a bridge map of customer accounts into the customer's account list. Entries under "DEMO"
 * and "LIVE" are parsed from JSON into account DTOs. They are then reduced to basic account info
 * and handed to Customer.accounts.updateAccounts in a single call.
 */
package com.obvovel.libs.reactnative.actions

import com.facebook.react.bridge.ReadableMap
import com.google.gson.JsonElement
import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.info.BasicCustomerInfo
import com.obvovel.libs.customer.info.CustomerInfo
import com.obvovel.libs.customer.model.CustomerAccountDTO
import com.obvovel.libs.logs.Logger
import com.obvovel.libs.reactnative.utils.toJsonObject

object CustomerAccountsUpdateAction : (ReadableMap?) -> Unit {
    /**
     * Each entry must carry id, type and tradingType, or the lookup yields null and the conversion
     * throws; lastSwitchedDate is null when absent.
     */
    private val customerAccountMapper: (JsonElement) -> CustomerAccountDTO = {
        val data = it.asJsonObject
        CustomerAccountDTO().also {
            it.id = data["id"].asLong
            it.lastSwitchedDate = if (data.has("lastSwitchedDate")) data["lastSwitchedDate"].asString else null
            it.type = data["type"].asString
            it.tradingType = data["tradingType"].asString
        }
    }

    override fun invoke(rawAccounts: ReadableMap?) {
        Logger.i("[CustomerAccountsUpdate]", "CustomerEvents accounts: ${rawAccounts}")
        val data = rawAccounts?.toJsonObject()
        // A null map or a missing key gives null here, which counts as an empty list below.
        val virtuals = data?.get("DEMO")?.asJsonArray?.map(customerAccountMapper)
        val reals = data?.get("LIVE")?.asJsonArray?.map(customerAccountMapper)

        // Demo accounts come before live ones, and with neither present updateAccounts receives an
        // empty list.
        Customer.accounts.updateAccounts((((virtuals ?: emptyList()) + (reals ?: emptyList()))
            .map {
                BasicCustomerInfo.BasicAccountInfo(
                    it.id!!,
                    CustomerInfo.Mode.from(it.type),
                    CustomerInfo.Type.from(it.tradingType)
                )
            }
            ))
    }
}
