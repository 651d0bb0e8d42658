/*
 * Sends log entries to Datadog through a named SDK instance that is set up once, when the object
 * is built, with tracking consent starting as pending. The constructor attaches fixed tags to a
 * single Logger: app package, tenant, a random session id, user, origin, and device and OS data.
 * The setters later change individual tags by removing a key and adding it again. log forwards
 * each entry at the matching severity. The context methods and trackNew have empty bodies, and
 * getContext returns null.
 */
package com.welrora.analytics.internal

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent as DdTrackingConsent
import com.welrora.analytics.TrackingConsent
import com.welrora.core.DeviceMetadata
import java.util.UUID

internal class DatadogAnalytics(
    private val metadata: DeviceMetadata,
    private val tenantId: String,
    private val userId: String,
    context: Context
) : AnalyticsInterface{

    /**
     * Tag keys on log entries; the tenant name, product origin and product session id tags appear
     * only after their setters run.
     */
    companion object {
        const val TAG_APP_ID = "mb_bundle_id"
        const val TAG_TENANT_ID = "mb_tenant_id"
        const val TAG_SESSION_ID = "mb_session_id"
        const val TAG_USER_ID = "mb_user_id"
        const val TAG_EVENT_ORIGIN = "mb_origin"
        const val TAG_DEVICE_MODEL = "mb_device_model"
        const val TAG_OS_TYPE = "mb_os_type"
        const val TAG_OS_VERSION = "mb_os_version"
        const val TAG_SDK_VERSION = "mb_sdk_version"
        const val TAG_TENANT_NAME = "mb_tenant"
        const val TAG_PRODUCT_ORIGIN = "mb_product"
        const val TAG_PRODUCT_SESSION_ID = "mb_product_session_id"

        const val SERVICE_NAME = "Mobile.Analytics"
        const val LOGGER_NAME = "Mobile.Logger"
        const val ENVIRONMENT_NAME = "Mobile.Production"
        const val VARIANT_NAME = "release"

        const val VALUE_EVENT_ORIGIN_SDK = "sdk"
    }

    /**
     * Falls back to sdk whenever setEventOrigin receives null.
     */
    private var eventOrigin: String = VALUE_EVENT_ORIGIN_SDK

    /**
     * Assigned in init only when Datadog.initialize returns a core; every setter and log reads it.
     */
    private lateinit var logger: Logger

    init {
        // Registers the core under INSTANCE_NAME, so setTrackingConsent can find it again by name
        // and FrameworkDetectorImpl can see that it is running.
        val sdkCore = Datadog.initialize(
            INSTANCE_NAME,
            context.applicationContext,
            Configuration
                .Builder(
                    clientToken = "<DATADOG_CLIENT_TOKEN>",
                    env = ENVIRONMENT_NAME,
                    variant = VARIANT_NAME
                )
                .useSite(DatadogSite.EU1)
                .build(),
            DdTrackingConsent.PENDING
        )

        if (sdkCore != null) {
            // The Logs feature is enabled on this core before a Logger is built from it.
            Logs.enable(LogsConfiguration.Builder().build(), sdkCore)

            // Entries are not echoed to Logcat and are not linked to traces or RUM views.
            logger = Logger.Builder(sdkCore)
                .setNetworkInfoEnabled(false)
                .setLogcatLogsEnabled(false)
                .setBundleWithTraceEnabled(false)
                .setBundleWithRumEnabled(false)
                .setName(LOGGER_NAME)
                .setService(SERVICE_NAME)
                .build()
                .apply {
                    addTag(TAG_APP_ID, context.packageName)
                    addTag(TAG_TENANT_ID, tenantId)
                    // One random UUID per instance; unlike the product session id, nothing here
                    // ever replaces it.
                    addTag(TAG_SESSION_ID, createSessionId())
                    addTag(TAG_USER_ID, userId)
                    // Still sdk at this point, because the property initializer runs before this
                    // init block.
                    addTag(TAG_EVENT_ORIGIN, eventOrigin)
                    addTag(TAG_DEVICE_MODEL, metadata.model)
                    addTag(TAG_OS_TYPE, "Android")
                    addTag(TAG_OS_VERSION, metadata.osVersion)
                    addTag(TAG_SDK_VERSION, metadata.sdkVersion)
                }
        }
    }

    private fun createSessionId(): String  {
        return UUID.randomUUID().toString()
    }

    /**
     * Removing the key first keeps a single value for it, instead of stacking a second tag with
     * the same key.
     */
    private fun setProductSessionId(newSessionId: String) {
        logger.removeTagsWithKey(TAG_PRODUCT_SESSION_ID)
        logger.addTag(TAG_PRODUCT_SESSION_ID, newSessionId)
    }

    override fun setTenant(newTenant: String?, workflowId: String?) {
        logger.removeTagsWithKey(TAG_TENANT_NAME)
        // A null or empty tenant only clears the tag; any other value replaces it.
        if (!newTenant.isNullOrEmpty()) {
            logger.addTag(TAG_TENANT_NAME, newTenant)
        }
    }

    override fun setTrackingConsent(consent: TrackingConsent) {
        // This when is used as a value, so it must be exhaustive; a new consent constant will not
        // compile until it is mapped here.
        val trackingConsent = when(consent) {
            TrackingConsent.PENDING -> DdTrackingConsent.PENDING
            TrackingConsent.GRANTED -> DdTrackingConsent.GRANTED
            TrackingConsent.NOT_GRANTED -> DdTrackingConsent.NOT_GRANTED
        }
        // Looks the core up by name rather than keeping a reference from init.
        val sdkCore = Datadog.getInstance(INSTANCE_NAME)
        Datadog.setTrackingConsent(trackingConsent, sdkCore)
    }

    override fun setProductOrigin(newProduct: String?) {
        logger.removeTagsWithKey(TAG_PRODUCT_ORIGIN)
        if (!newProduct.isNullOrEmpty()) {
            logger.addTag(TAG_PRODUCT_ORIGIN, newProduct)
        }
    }

    override fun setEventOrigin(newOrigin: String?) {
        // Repeat calls with the same origin do nothing. A change rewrites the tag and rotates the
        // product session id. Example: with the origin at sdk, passing null compares unequal, so
        // the origin resets to sdk and a new session id is still issued.
        if (eventOrigin != newOrigin) {
            logger.removeTagsWithKey(TAG_EVENT_ORIGIN)
            eventOrigin = newOrigin ?: VALUE_EVENT_ORIGIN_SDK
            logger.addTag(TAG_EVENT_ORIGIN, eventOrigin)
            setProductSessionId(createSessionId())
        }
    }

    override fun registerContext(context: AnalyticsContext) {}

    override fun getContext(identifier: String): AnalyticsContext? {
        return null
    }

    override fun clearContext(identifier: String) {}

    override fun trackNew(event: NewAnalyticsEvent) {
    }

    /**
     * CRITICAL goes to wtf; the per-call attributes are sent alongside the logger's tags.
     */
    override fun log(level: LogLevel, message: String, attributes: Map<String, Any>, error: Throwable?) {
        when (level) {
            LogLevel.DEBUG -> logger.d(message, error, attributes)
            LogLevel.INFO -> logger.i(message, error, attributes)
            LogLevel.WARN -> logger.w(message, error, attributes)
            LogLevel.ERROR -> logger.e(message, error, attributes)
            LogLevel.CRITICAL -> logger.wtf(message, error, attributes)
        }
    }
}

internal const val INSTANCE_NAME = "flDatadogInstance"

internal const val ACTION_ANALYTICS_EVENT_ORIGIN_CHANGED = "com.welrora.analytics.EVENT_ORIGIN_CHANGED"
