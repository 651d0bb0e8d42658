/*
 * Assisted-inject factory whose generated code builds WorkflowIntentLauncherImpl, taking the
 * ActivityResultRegistry from the caller at creation time.
 */
package com.ixsafen.workflow.internal.utils

import androidx.activity.result.ActivityResultRegistry
import com.ixsafen.dagger.assisted.AssistedFactory

@AssistedFactory
internal abstract class WorkflowIntentLauncherFactory : WorkflowIntentLauncher.Factory {

    abstract override fun create(
        activityResultRegistry: ActivityResultRegistry,
    ): WorkflowIntentLauncherImpl
}
