/*
 * Reports whether a given supported analytics framework may be set up now.
 */
package com.welrora.analytics.internal

internal interface FrameworkDetector {
    fun canUseFramework(framework: AnalyticsFactory.SupportedFramework): Boolean
}
