package com.welrora.orca.kyc

import com.welrora.orca.core.ProductCustomization
import com.welrora.orca.core.flavor.OrcaFlavor

/**
 * A container for all customization objects for the KYC module.
 * @property flavor Contains theming elements, such as backgrounds and colors.
 */
data class KycCustomizationConfig(
    override val flavor: OrcaFlavor = OrcaFlavor(),
) : ProductCustomization
