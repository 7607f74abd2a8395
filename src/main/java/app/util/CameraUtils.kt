/*
 * Holds a back-camera check built on the camera2 CameraManager, plus a Float rounding helper.
 */
package app.util

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale
import logging.Logger

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun hasBackCamera(context: Context): Boolean {
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager? ?: return false
    // Returns true at the first back-facing lens; any exception while listing or querying cameras
    // is logged and reported as false.
    return try {
        for (id in cameraManager.cameraIdList) {
            if (id == null) {
                continue
            }
            val characteristics = cameraManager.getCameraCharacteristics(id)
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                return true
            }

        }
        false
    } catch (ex: Exception) {
        Logger.error(ex)
        false
    }
}

fun Float.roundFloat(decimalPlaces: Int): Float {
    // The English locale keeps the decimal point a dot so toFloat can parse it:
    // 3.14159f.roundFloat(2) formats "3.14" and returns 3.14f.
    return "%.${decimalPlaces}f".format(Locale.ENGLISH, this).toFloat()
}
