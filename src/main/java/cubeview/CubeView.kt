/*
 * OpenGL view that acts as its own renderer. Touch drags accumulate into two angles. Each frame
 * clears the buffers, applies the config's translation and angles plus the drag angles, then the
 * renderer's settings angles, and lets the renderer draw. Texturing is enabled only when the
 * renderer has bitmaps.
 */
package cubeview

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.opengl.GLU
import android.view.MotionEvent
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * The 3D puzzle view of the screens: a GL surface that draws [CubeViewConfig.renderer] from the
 * configured camera; when touch is enabled, dragging turns the view (tilt kept within ±90°).
 */
@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class CubeView(context: Context, val config: CubeViewConfig) : GLSurfaceView(context), GLSurfaceView.Renderer {
    private var dragX = 0f
    private var dragY = 0f
    private var lastX = 0f
    private var lastY = 0f

    init {
        setRenderer(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!config.touchEnabled) return false
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Moves turn the view at 0.3° per pixel: a 100 px drag right adds 30° to dragY. Only
            // the x tilt is bounded; any step that would reach ±90° is dropped.
            dragY += (event.x - lastX) * 0.3f
            val tilt = dragX + (event.y - lastY) * 0.3f
            if (abs(tilt) < 90f) dragX = tilt
        }
        // The position is stored on every event, including ACTION_DOWN, so a new gesture measures
        // from where the finger landed.
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onSurfaceCreated(gl: GL10, eglConfig: EGLConfig?) {
        val c = config.backgroundColor
        // ushr keeps alpha non-negative when the top bit is set.
        gl.glClearColor((c shr 16 and 0xFF) / 255f, (c shr 8 and 0xFF) / 255f, (c and 0xFF) / 255f, (c ushr 24) / 255f)
        gl.glClearDepthf(1f)
        gl.glEnable(GL10.GL_DEPTH_TEST)
        gl.glDepthFunc(GL10.GL_LEQUAL)
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        config.renderer.loadTextures(gl)
        if (config.renderer.bitmaps != null) gl.glEnable(GL10.GL_TEXTURE_2D)
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        gl.glViewport(0, 0, width, height)
        gl.glMatrixMode(GL10.GL_PROJECTION)
        gl.glLoadIdentity()
        // maxOf keeps a zero height from dividing the aspect ratio by zero.
        GLU.gluPerspective(gl, 45f, width.toFloat() / maxOf(height, 1), 0.1f, 100f)
        gl.glMatrixMode(GL10.GL_MODELVIEW)
        gl.glLoadIdentity()
    }

    override fun onDrawFrame(gl: GL10) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)
        gl.glLoadIdentity()
        gl.glTranslatef(0f, config.translationY, config.cameraDistance)
        gl.glRotatef(config.rotationX + dragX, 1f, 0f, 0f)
        gl.glRotatef(config.rotationY + dragY, 0f, 1f, 0f)
        gl.glRotatef(config.rotationZ, 0f, 0f, 1f)
        val settings = config.renderer.settings
        gl.glRotatef(settings.rotationX, 1f, 0f, 0f)
        gl.glRotatef(settings.rotationY, 0f, 1f, 0f)
        config.renderer.draw(gl)
    }
}
