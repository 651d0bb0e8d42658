package com.welrora.analytics.internal

/**
 * Creation, consent and detection all find the Datadog core by this name.
 */
internal const val INSTANCE_NAME = "flDatadogInstance"

internal const val ACTION_ANALYTICS_EVENT_ORIGIN_CHANGED = "com.welrora.analytics.EVENT_ORIGIN_CHANGED"
