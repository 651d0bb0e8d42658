/*
 * Progress stages passed to onStepUpdate, declared in order from service connection to completion.
 */
package com.welrora.eid

enum class EidScannerStep {
    SERVICE_CONNECTED,
    AUTH_STARTED,
    ACCESS_RIGHTS_RECEIVED,
    ACCESS_RIGHTS_ACCEPTED,
    CARD_INSERT_REQUESTED,
    PIN_REQUESTED,
    NFC_PROCESSING,
    COMPLETED
}
