package permissionutils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** True when the permission is granted to this app. */
fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** True when the system asks to explain any of the permissions before requesting it again. */
fun Activity.shouldShowRequestPermissionRationale(vararg permissions: String): Boolean =
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
