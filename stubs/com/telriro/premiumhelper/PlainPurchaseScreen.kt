// Stand-in for the premium SDK's paywall, offer and billing screens (published nowhere): a plain dialog that tells the
// user no purchase can be made here; the result is always unpaid.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import logging.Logger

internal object PlainPurchaseScreen {
    const val MESSAGE = "Purchases are not available in this build. Not purchased."

    fun show(context: Context, source: String?) {
        Logger.info("[PremiumHelper] purchase screen opened, source=$source: unpaid")
        if (context is Activity) {
            AlertDialog.Builder(context)
                .setTitle("Premium")
                .setMessage(MESSAGE)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            Toast.makeText(context, MESSAGE, Toast.LENGTH_SHORT).show()
        }
    }
}
