/*
 * Requests the camera permission through a requester created with this activity and routes each
 * outcome to the caller or to a dialog. requestCameraPermission registers every callback first and
 * only then calls request(), so the result reaches the lambdas given in that call. Each call
 * replaces the callbacks from the previous call.
 */
package com.taltator.ixrotia.ui

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.taltator.ixrotia.R
import com.telriro.permissions.PermissionRequester as PermissionHandler

open class CameraPermissionActivity : AppCompatActivity() {
    private val cameraPermission = PermissionHandler(this, Manifest.permission.CAMERA)

    fun requestCameraPermission(onGranted: () -> Unit, onDenied: () -> Unit) {
        cameraPermission.setOnGranted { onGranted() }
        cameraPermission.setOnDenied { onDenied() }
        // The rationale case shows a dialog and does not call onGranted or onDenied.
        cameraPermission.setOnShowRationale {
            cameraPermission.showRationaleDialog(
                getString(R.string.camera_permission_title),
                getString(R.string.camera_permission_message),
                getString(R.string.camera_permission_rationale_button)
            )
        }
        // A settings dialog appears only when neverAskAgain is true; otherwise this case does
        // nothing, and onDenied is not called from here.
        cameraPermission.setOnPermanentlyDenied { _, neverAskAgain ->
            if (neverAskAgain) {
                cameraPermission.showSettingsDialog(
                    getString(R.string.camera_permission_title),
                    getString(R.string.camera_permission_message),
                    getString(R.string.camera_permission_settings_button),
                    getString(R.string.camera_permission_cancel_button)
                )
            }
        }
        cameraPermission.request()
    }

    companion object {
        /**
         * Exposed as a static field so Java code can read the requester's request code without the
         * Companion accessor.
         */
        @JvmField
        val REQUEST_CODE = PermissionHandler.REQUEST_CODE
    }
}
