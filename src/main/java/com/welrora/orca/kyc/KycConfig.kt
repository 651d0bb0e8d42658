package com.welrora.orca.kyc

import com.welrora.orca.core.ProductConfig
import com.welrora.orca.internal.Id
import com.welrora.orca.internal.wB
import com.welrora.orca.workflow.WorkflowDataDelegate

/**
 * The configuration object used to set up the KYC module.
 * @property firstFlow The first [KycFlow] or [KycFlow] chain that will be started.
 * @property tenantConfig The environment and tenant details for this module instance.
 * @property dataDelegate An optional delegate to collect additional data during the run.
 */
data class KycConfig(

    val firstFlow: Id,

    val tenantConfig: wB,

    val dataDelegate: WorkflowDataDelegate? = null,
) : ProductConfig
