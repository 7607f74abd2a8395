/*
 * Draws a puzzle cube with OpenGL ES 1.x fixed-function calls. When the surface is created, it
 * sets the clear color and depth testing and prepares the mesh. When the surface changes, it sets
 * the perspective projection. Each frame then positions, tilts and rotates the view before drawing
 * the mesh. rotationX and rotationY are read on every frame, so a change shows at the next draw.
 */
package app.cube

import android.content.Context
import android.opengl.GLSurfaceView
import android.opengl.GLU
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class CubeRenderer(
    private val context: Context,
    private val puzzleType: CubeSize,
    faces: List<FaceletCube>,
    private val translateZ: Float?,
    private val backgroundColor: Int?
) : GLSurfaceView.Renderer {

    /**
     * Degrees. Applied after the fixed 45° tilts in onDrawFrame, so these add to the base view
     * instead of replacing it.
     */
    var rotationX: Float = 0f
    var rotationY: Float = -90f

    private val cubeMesh = CubeMesh(puzzleType, faces)

    /**
     * Reads bits 16-23, 8-15 and 0-7 and ignores the top byte. For example, 0xFF8000 gives about
     * (0.996, 0.5, 0).
     */
    fun Int.toRgbFloats(): Triple<Float, Float, Float> {
        val r = ((this shr 16) and 0xFF) / 256f
        val g = ((this shr 8) and 0xFF) / 256f
        val b = (this and 0xFF) / 256f
        return Triple(r, g, b)
    }

    fun getCubeMesh(): CubeMesh {
        return cubeMesh
    }

    override fun onDrawFrame(gl: GL10) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)

        gl.glLoadIdentity()

        // A non-null translateZ overrides the per-size distance. The defaults move larger cubes
        // farther back so they still fit in the view.
        when (puzzleType) {
            CubeSize.REGULAR_2X2X2 -> gl.glTranslatef(0f, 0f, translateZ ?: -20f)
            CubeSize.REGULAR_3X3X3 -> gl.glTranslatef(0f, 0f, translateZ ?: -25f)
            CubeSize.REGULAR_4X4X4 -> gl.glTranslatef(0f, 0f, translateZ ?: -30f)
            CubeSize.REGULAR_5X5X5 -> gl.glTranslatef(0f, 0f, translateZ ?: -40f)
            CubeSize.REGULAR_6X6X6 -> gl.glTranslatef(0f, 0f, translateZ ?: -50f)
            CubeSize.REGULAR_7X7X7 -> gl.glTranslatef(0f, 0f, translateZ ?: -60f)
        }
        gl.glRotatef(45f, 1f, 0f, 0f)
        gl.glRotatef(45f, 0f, 1f, 0f)

        gl.glRotatef(rotationX, 1f, 0f, 0f)
        gl.glRotatef(rotationY, 0f, 1f, 0f)

        cubeMesh.draw(gl)
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        var h = height
        // Guards the division below, since a zero height would make the aspect ratio infinite.
        if (h == 0) h = 1
        val ratio = width.toFloat() / h
        gl.glViewport(0, 0, width, h)
        gl.glMatrixMode(GL10.GL_PROJECTION)
        gl.glLoadIdentity()
        // Geometry beyond 100 units of depth is clipped, which limits how far back translateZ can
        // place the cube.
        GLU.gluPerspective(gl, 45.0f, ratio, 0.1f, 100.0f)
        gl.glMatrixMode(GL10.GL_MODELVIEW)
        gl.glLoadIdentity()
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        (backgroundColor?.toRgbFloats() ?: Triple(0.1f, 0.1f, 0.1f)).let {
            gl.glClearColor(it.first, it.second, it.third, 1f)
        }
        gl.glClearDepthf(1.0f)
        gl.glEnable(GL10.GL_DEPTH_TEST)
        gl.glDepthFunc(GL10.GL_LEQUAL)

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        gl.glShadeModel(GL10.GL_SMOOTH)
        gl.glDisable(GL10.GL_DITHER)

        // Runs after the depth and shading state above is set, and before texturing is switched
        // on.
        cubeMesh.prepare(gl, context)

        gl.glEnable(GL10.GL_TEXTURE_2D)
    }
}
