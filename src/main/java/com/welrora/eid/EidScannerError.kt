/*
 * The scanner's failure reasons; NOT_AVAILABLE is the only one defined.
 */
package com.welrora.eid

enum class EidScannerError {
    NOT_AVAILABLE
}
