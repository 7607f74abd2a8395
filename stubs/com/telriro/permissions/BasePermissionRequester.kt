// Stand-in for the premium SDK's permission requester base class (published nowhere): holds the host activity, the
// rationale flag and the result launcher its subclasses register.
package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

abstract class BasePermissionRequester(private val hostActivity: AppCompatActivity?) {
    val activity: AppCompatActivity get() = checkNotNull(hostActivity) { "No host activity" }

    protected var isRationaleShown = false

    abstract val launcher: ActivityResultLauncher<*>

    abstract fun request()
}
