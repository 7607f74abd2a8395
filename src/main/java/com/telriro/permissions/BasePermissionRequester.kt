package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/** Base of the permission requesters: the activity that asks, whether the rationale was shown, the launcher. */
abstract class BasePermissionRequester(activity: AppCompatActivity?) {
    lateinit var activity: AppCompatActivity

    init {
        if (activity != null) this.activity = activity
    }

    var isRationaleShown = false

    abstract val launcher: ActivityResultLauncher<*>

    abstract fun request()
}
