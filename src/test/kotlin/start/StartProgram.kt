/*
 * First fakes the device: one back-facing camera with id "0" and the CAMERA permission granted.
 * The launcher activity is then found through the package manager rather than named in code, built
 * and brought up with setup(), and the main looper is drained. The visible view tree is then
 * walked for texts. The only assertion is that at least one non-blank text is shown.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * Starts the program as Android does: the Application from the manifest, then the launcher activity.
 * Prints the texts on screen and writes a PNG of the window to target/start-screen.png.
 * Run alone with: ./build.sh -q -o test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The device: a back camera (its frames come from the picture named by -Dcamera.image), permission granted.
        val cameras = context.getSystemService(CameraManager::class.java)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(cameras).addCamera("0", back)
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails unless exactly one launcher activity resolves for this package.
        val info = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity::class.java),
            launch.setClassName(context, info.name)).setup().get()
        // Runs work posted to the main thread during start-up, so views added that way are in
        // place before texts are collected.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // isShown is false when the view or an ancestor is hidden, so a hidden subtree adds no
            // texts.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("== ${info.name} on screen ==")
        texts.forEach { println(it) }
        // Bitmap.createBitmap throws for zero width or height, which an unlaid window may report,
        // so both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Writing fails if no target directory exists under the working directory.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window picture: target/start-screen.png ==")
        assertTrue(texts.isNotEmpty())
    }
}
