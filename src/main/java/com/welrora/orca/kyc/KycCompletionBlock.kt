/*
 * Module-internal alias for a callback that takes no arguments and returns nothing.
 */
package com.welrora.orca.kyc

internal typealias KycCompletionBlock =

    () -> Unit
