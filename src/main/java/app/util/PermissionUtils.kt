/*
 * Checks runtime permissions, then either starts an activity for a result or requests the
 * permissions, both under the same request code.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.launchWithPermissions(
    context: Context,
    permissions: Array<String>,
    requestCode: Int,
    intent: Intent
) {
    // The check uses the passed context, while launching and requesting go through the fragment.
    if (context.hasAllPermissions(permissions)) {
        startActivityForResult(intent, requestCode)
    } else {
        requestPermissions(permissions, requestCode)
    }
}

fun Context.hasAllPermissions(permissions: Array<String>): Boolean {
    val missingPermissions = ArrayList<String>()
    for (perm in permissions) {
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(perm)
        }
    }
    // An empty permissions array leaves nothing missing and yields true.
    return missingPermissions.size <= 0
}
