/*
 * Requests several permissions as one group. If every permission is already granted, it reports
 * success right away. Otherwise it either gives the rationale callback the permissions that need
 * an explanation, once, or launches the system prompt for only the permissions still missing.
 */
package com.telriro.permissions

import permissionutils.isPermissionGranted
import permissionutils.shouldShowRequestPermissionRationale

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

class MultiplePermissionsRequester protected constructor() : BasePermissionRequester(null) {

    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var permissions: Array<String>

    private var onAllGranted: ((MultiplePermissionsRequester) -> Unit)? = null
    private var onRationaleNeeded: ((MultiplePermissionsRequester, List<String>) -> Unit)? = null

    // When set, further requests are ignored.
    private var completed = false

    override val launcher: ActivityResultLauncher<*> get() = permissionsLauncher

    override fun request() {
        if (completed || activity.isFinishing) return

        if (hasAllPermissions()) {
            onAllGranted?.invoke(this)
            return
        }

        val rationaleNeeded = activity.shouldShowRequestPermissionRationale(*permissions)

        // The rationale path runs only while isRationaleShown is false and a callback is set. With
        // three permissions where one needs a rationale, the callback gets a one-element list.
        if (rationaleNeeded && !isRationaleShown && this.onRationaleNeeded != null) {
            isRationaleShown = true
            onRationaleNeeded?.invoke(this, permissions.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            })
        } else {
            // Only ask for the permissions that are still missing.
            permissionsLauncher.launch(permissions
                .filter { !activity.isPermissionGranted(it) }
                .toTypedArray()
            )
        }
    }

    /**
     * Returns true for an empty array, because all on an empty collection is true.
     */
    fun hasAllPermissions() = permissions.all { activity.isPermissionGranted(it) }
}
