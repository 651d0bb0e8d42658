/*
 * Sends the navigator back to LoadingScreen, treating it as the workflow's root.
 */
package com.ixsafen.workflow.internal.utils

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.workflow.internal.ui.LoadingScreen

internal fun Navigator.backToWorkflowRoot() {
    backTo(LoadingScreen)
}
