/*
 * Holds the card PIN, the token URL, and a flag to simulate a card.
 */
package com.welrora.eid

data class EidScannerConfig(
    val pin: String,
    val tcTokenURL: String = "https://test.governikus-eid.de/AusweisAuskunft/WebServiceRequesterServlet?mode=json",
    val simulateCard: Boolean = false
)
