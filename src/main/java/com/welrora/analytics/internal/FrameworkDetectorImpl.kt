package com.welrora.analytics.internal

import com.datadog.android.Datadog

internal class FrameworkDetectorImpl : FrameworkDetector {

    override fun canUseFramework(framework: AnalyticsFactory.SupportedFramework): Boolean {
        return when (framework) {
            AnalyticsFactory.SupportedFramework.DATADOG -> {
                // Usable only while no Datadog instance with our name is running
                try {
                    !Datadog.isInitialized(INSTANCE_NAME)
                } catch (_: Throwable) {
                    false
                }
            }
        }
    }

}
