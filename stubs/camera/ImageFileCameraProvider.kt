// Stand-in for the camera device, in the shape of CameraX's ProcessCameraProvider as the camera input screens use it
// (getInstance, bindToLifecycle) and of the Camera it binds, whose torch only logs. No camera exists here: while the
// screen is started and the app holds the CAMERA permission, the ImageAnalysis analyzer the screen bound gets a frame
// every 300 ms, on the camera's own thread, made from an image file: the path in the system property "camera.image",
// else camera.png in the app's files dir. The file is read again for every frame, so replacing it puts the next face
// before the camera. Frames are RGBA and a quarter turn from the picture, as a back camera's sensor lies, so the
// scans see the picture upright. This stand-in makes no YUV frames (a camera's default): an analysis that did not
// ask for OUTPUT_IMAGE_FORMAT_RGBA_8888 gets none.
package camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.futures.Futures
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ImageFileCameraProvider private constructor(private val context: Context) {

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val analysis = useCases.filterIsInstance<ImageAnalysis>().first()
        var streaming: ScheduledFuture<*>? = null
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) streaming = sensor.scheduleWithFixedDelay({
                try {
                    val executor = analysis.field<Executor>("mSubscribedAnalyzerExecutor")
                    val analyzer = analysis.field<ImageAnalysis.Analyzer>("mSubscribedAnalyzer")
                    val rgba = analysis.outputImageFormat == ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888
                    if (executor != null && analyzer != null && rgba) frame()?.let { executor.execute { analyzer.analyze(it) } }
                } catch (e: Exception) {
                    Log.w(TAG, "no frame", e)
                }
            }, 0, FRAME_MILLIS, TimeUnit.MILLISECONDS)
            if (event == Lifecycle.Event.ON_STOP) streaming?.cancel(false)
        })
        return camera
    }

    private fun frame(): ImageProxy? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return null
        val file = System.getProperty("camera.image")?.let(::File) ?: File(context.filesDir, "camera.png")
        val bytes = if (file.isFile) file.readBytes() else return null
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.copy(Bitmap.Config.ARGB_8888, false) ?: return null
        val raw = Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, Matrix().apply { postRotate(-90f) }, false)
        val pixels = ByteBuffer.allocate(raw.byteCount).also { raw.copyPixelsToBuffer(it); it.rewind() }
        val plane = object : Image.Plane() {
            override fun getRowStride() = raw.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer() = pixels
        }
        val image = object : Image() {
            override fun getFormat() = ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888
            override fun getWidth() = raw.width
            override fun getHeight() = raw.height
            override fun getTimestamp() = System.nanoTime()
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        return object : ImageProxy {
            private var crop = Rect(0, 0, raw.width, raw.height)
            override fun close() = image.close()
            override fun getCropRect() = crop
            override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
            override fun getFormat() = image.format
            override fun getHeight() = image.height
            override fun getWidth() = image.width
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = plane.rowStride
                override fun getPixelStride() = plane.pixelStride
                override fun getBuffer() = pixels
            })
            override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), image.timestamp, 90, Matrix(), 0)
            override fun getImage() = image
        }
    }

    private val camera = object : Camera {
        private val control = object : CameraControl {
            override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
                Log.i(TAG, "torch " + if (torch) "on" else "off")
                return Futures.immediateFuture(null)
            }
            override fun startFocusAndMetering(action: FocusMeteringAction) = throw UnsupportedOperationException()
            override fun cancelFocusAndMetering() = throw UnsupportedOperationException()
            override fun setZoomRatio(ratio: Float) = throw UnsupportedOperationException()
            override fun setLinearZoom(linearZoom: Float) = throw UnsupportedOperationException()
            override fun setExposureCompensationIndex(value: Int) = throw UnsupportedOperationException()
        }
        override fun getCameraControl() = control
        override fun getCameraInfo() = throw UnsupportedOperationException()
        override fun getExtendedConfig() = throw UnsupportedOperationException()
    }

    /** CameraX keeps the analyzer the screen set, and its executor, to itself. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> ImageAnalysis.field(name: String): T? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T?

    companion object {
        private const val TAG = "ImageFileCamera"
        private const val FRAME_MILLIS = 300L

        /** The camera's own thread, on which frames arrive as a camera's do. */
        private val sensor = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera").apply { isDaemon = true } }

        fun getInstance(context: Context): ListenableFuture<ImageFileCameraProvider> =
            Futures.immediateFuture(ImageFileCameraProvider(context.applicationContext))
    }
}
