// Stand-in for the premium SDK's permission utilities (published nowhere), over androidx.core.
package permissionutils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * ContextCompat checks grants; rationale is true when any given permission needs it.
 */
fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.shouldShowRequestPermissionRationale(vararg permissions: String): Boolean =
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
