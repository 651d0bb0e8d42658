package com.welrora.orca.kyc

import com.welrora.core.CountryNetworkModel
import com.welrora.core.VideoDuration

/**
 * A configuration object for a KYC document flow.
 */
data class KycDocumentFlowConfig(
    /**
     * A list of countries to support during the document step.
     */
    val supportedCountries: List<CountryNetworkModel>,

    /**
     * Whether to include the NFC step in the document flow. Defaults to `true`.
     */
    val includeNfcFlow: Boolean = true,

    /**
     * The duration of the video that will be captured for the liveness step.
     * Defaults to [VideoDuration.DEFAULT].
     */
    val videoDuration: VideoDuration = VideoDuration.DEFAULT,

    /**
     * Whether to include angled-face captures in the liveness step.
     * Defaults to `true`.
     */
    val includeAngledSteps: Boolean = true,
)
