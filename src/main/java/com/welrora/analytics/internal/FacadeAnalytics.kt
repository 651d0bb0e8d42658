/*
 * Fans calls out to two AnalyticsInterface backends. Context handling and trackNew go only to
 * newAnalytics, log goes only to legacyAnalytics, and the four setters go to both. The facade
 * keeps no state of its own, so each backend holds its own tags and consent.
 */
package com.welrora.analytics.internal

import com.welrora.analytics.TrackingConsent

internal class FacadeAnalytics(
    val legacyAnalytics: AnalyticsInterface,
    val newAnalytics: AnalyticsInterface
) : AnalyticsInterface {

    override fun registerContext(context: AnalyticsContext) {
        newAnalytics.registerContext(context)
    }

    override fun getContext(identifier: String): AnalyticsContext? {
        return newAnalytics.getContext(identifier)
    }

    override fun clearContext(identifier: String) {
        newAnalytics.clearContext(identifier)
    }

    override fun trackNew(event: NewAnalyticsEvent) {
        newAnalytics.trackNew(event)
    }

    override fun log(
        level: LogLevel,
        message: String,
        attributes: Map<String,Any>,
        error: Throwable?
    ) {
        legacyAnalytics.log(level, message, attributes, error)
    }

    /**
     * Legacy is called first; if it throws, newAnalytics is not reached for this call.
     */
    override fun setEventOrigin(newOrigin: String?) {
        legacyAnalytics.setEventOrigin(newOrigin)
        newAnalytics.setEventOrigin(newOrigin)
    }

    override fun setProductOrigin(newProduct: String?) {
        legacyAnalytics.setProductOrigin(newProduct)
        newAnalytics.setProductOrigin(newProduct)
    }

    override fun setTenant(newTenant: String?, workflowId: String?) {
        legacyAnalytics.setTenant(newTenant, workflowId)
        newAnalytics.setTenant(newTenant, workflowId)
    }

    override fun setTrackingConsent(consent: TrackingConsent) {
        legacyAnalytics.setTrackingConsent(consent)
        newAnalytics.setTrackingConsent(consent)
    }
}
