/*
 * Shows a toast for a fragment by forwarding to the app's showToastFromFragment extension.
 */
package utils

import androidx.fragment.app.Fragment
import app.util.showToastFromFragment

object ToastUtils {
    fun show(fragment: Fragment, message: String) = fragment.showToastFromFragment(message)
}
