// Stand-in for the premium SDK's rate dialog (published nowhere): a plain dialog with the app's three choices; "Rate
// us" opens the store page when a store app is there.
package com.telriro.premiumhelper.ui.rate

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import logging.Logger

class RateDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Rate us")
            .setPositiveButton("Rate Us") { _, _ -> openStorePage() }
            .setNeutralButton("Later", null)
            .setNegativeButton("Already Done", null)
            .create()

    private fun openStorePage() {
        val context = requireContext()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (e: ActivityNotFoundException) {
            Logger.warn("[RateDialog] no store app: ${e.message}")
        }
    }

    companion object {
        const val TAG = "rate_dialog"
    }
}
