/*
 * Immutable PayPal payment setup values, with amount and currency carried as plain strings.
 */
package com.obvovel.libs.payments.deposit.util

class PayPalInitData(
        val isOneTimePayment: Boolean,
        val clientToken: String,
        val intent: String,
        val locale: String,
        val amount: String,
        val currency: String
)
