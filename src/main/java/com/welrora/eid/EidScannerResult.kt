package com.welrora.eid

/**
 * What EidScannerCallback.onSuccess receives; no scan succeeds here, so it carries nothing.
 */
class EidScannerResult
