// Stand-in for the premium SDK's rate dialog (published nowhere): it shows the app's own RateUsDialog; "Rate Us" opens
// the store page when a store app is there, the other two choices close it.
package com.telriro.premiumhelper.ui.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.dialogs.RateUsDialog
import logging.Logger

class RateDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                RateUsDialog(
                    onClickAlreadyDone = { dismiss() },
                    onClickLater = { dismiss() },
                    onClickRateUs = {
                        openStorePage()
                        dismiss()
                    },
                )
            }
        }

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
