/*
 * Requests several runtime permissions at once through the Activity Result API and hands the grant
 * map to a stored callback. When created, it also fetches a PermissionsViewModel scoped to its
 * host activity.
 */
package com.telriro.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import markers.FragmentMarker
import permissions.PermissionsViewModel

internal class PermissionListenerFragment : Fragment(), FragmentMarker {
    private var permissionsViewModel: PermissionsViewModel? = null

    private var permissionCallback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * Registered at construction, before the fragment starts, so the launcher is ready when
     * needed. The map is keyed by permission name, and a result arriving while permissionCallback
     * is null is dropped.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        permissionCallback?.invoke(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Scoping to the activity means any other component using ViewModelProvider(activity) gets
        // this same instance.
        permissionsViewModel = ViewModelProvider(activity).get(PermissionsViewModel::class.java)
    }

    companion object
}
