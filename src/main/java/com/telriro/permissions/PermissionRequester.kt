/*
 * Drives one runtime permission through the Activity Result API. request() either reports an
 * existing grant, shows the rationale callback once, or launches the system prompt. handleResult
 * then turns the prompt's answer into the granted, denied or permanently denied callback.
 * Callbacks are set with the chainable setters before request() runs, and isRationaleShown links
 * the two paths until the next result clears it.
 */
package com.telriro.permissions

import permissionutils.isPermissionGranted

import logging.Logger

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.telriro.premiumhelper.PremiumHelper

class PermissionRequester(activity: AppCompatActivity, private val permission: String) :
    BasePermissionRequester(activity) {

    /**
     * Registered during construction, so the requester must be created before the activity is
     * started, as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { r ->
            handleResult(r)
        }

    override val launcher: ActivityResultLauncher<*> get() = permissionLauncher

    private fun handleResult(result: Boolean) {
        if (result) {
            onGranted?.invoke(this)

            // Analytics records only grants from the prompt; the already-granted shortcut in
            // request() skips it.
            PremiumHelper.getInstance().analytics.onPermissionGranted(permission)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            onDenied?.invoke(this)
        } else {
            // The Boolean is true when no rationale was shown in this round, and false for a
            // refusal that came after the rationale.
            onPermanentlyDenied?.invoke(this, !isRationaleShown)
        }

        // Cleared so the next round of request() may show the rationale again.
        isRationaleShown = false
    }

    override fun request() {
        if (activity.isPermissionGranted(permission)) {
            onGranted?.invoke(this)
            return
        }

        val rationaleNeeded = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        if (rationaleNeeded && !isRationaleShown && onShowRationale != null) {
            isRationaleShown = true
            onShowRationale?.invoke(this)
        } else {
            try {
                permissionLauncher.launch(permission)
            } catch (e: Throwable) {
                Logger.error(e)
                onDenied?.invoke(this)
            }
        }
    }

    private var onGranted: ((PermissionRequester) -> Unit)? = null

    private var onDenied: ((PermissionRequester) -> Unit)? = null

    private var onShowRationale: ((PermissionRequester) -> Unit)? = null

    private var onPermanentlyDenied: ((PermissionRequester, Boolean) -> Unit)? = null


    /**
     * Each setter returns this, so the calls can be chained.
     */
    fun setOnDenied(action: (PermissionRequester) -> Unit) = this.also {
        onDenied = action
    }

    fun setOnGranted(action: (PermissionRequester) -> Unit) = this.also {
        onGranted = action
    }

    fun setOnPermanentlyDenied(action: (PermissionRequester, Boolean) -> Unit) = this.also {
        onPermanentlyDenied = action
    }

    fun setOnShowRationale(action: (PermissionRequester) -> Unit) = this.also {
        onShowRationale = action
    }

    /** Explains why the permission is needed; its button asks again. */
    fun showRationaleDialog(title: String, message: String, positiveButton: String) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ -> request() }
            .show()
    }

    /** The permission can only be granted in the system settings now: offer to open the app's page there. */
    fun showSettingsDialog(title: String, message: String, settingsButton: String, cancelButton: String) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(settingsButton) { _, _ ->
                activity.startActivity(
                    android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }
            .setNegativeButton(cancelButton, null)
            .show()
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
