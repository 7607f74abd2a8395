// Stand-in for the premium SDK's helper screens that rest on outside services (feedback server, privacy policy page;
// published nowhere): a plain dialog saying the service is not available in this build.
package com.telriro.premiumhelper.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class PlainMessageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun show(fragmentManager: FragmentManager, title: String, message: String) {
            PlainMessageDialogFragment().apply { arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message) }
                .show(fragmentManager, title)
        }
    }
}
