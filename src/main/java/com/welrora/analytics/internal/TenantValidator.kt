/*
 * Accepts ids like Ten-abc123XYZ_FL: the prefix Ten-, exactly ten word characters, then FL.
 */
package com.welrora.analytics.internal

internal class TenantValidator {
    fun isValid (tenantId: String): Boolean {
        return Regex("^Ten-[\\w\\d]{10}FL$").matches(tenantId)
    }
}
