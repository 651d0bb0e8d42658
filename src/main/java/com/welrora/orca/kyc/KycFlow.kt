/*
 * Models each KYC step as one case: Document, Selfie and Tin carry their own config, while the
 * other cases need none.
 */
package com.welrora.orca.kyc

import com.welrora.orca.internal.Ku

/**
 * Sealed, so a when over KycFlow needs no else branch.
 */
sealed class KycFlow {

    data class Document(
        val config: KycDocumentFlowConfig,
    ) : KycFlow()

    data class Selfie(
        val config: Ku,
    ) : KycFlow()

    data object Address : KycFlow()

    data object ProofOfAddress : KycFlow()

    data object Location : KycFlow()

    data object Contacts : KycFlow()

    data class Tin(
        val config: KycTinFlowConfig,
    ) : KycFlow()
}
