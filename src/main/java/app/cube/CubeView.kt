/*
 * Shows a CubeRenderer on an OpenGL surface and turns touch drags into rotations of that renderer.
 * Each move event's pixel delta from the previous event is scaled by rotationSpeed. The horizontal
 * delta is added to rotationY, and the vertical delta to rotationX unless that would reach ±90.
 */
package app.cube

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class CubeView(
    context: Context,
    size: CubeSize,
    faces: List<FaceletCube>,
    translateZ: Float?,
    backgroundColor: Int?
) : GLSurfaceView(context) {

    val renderer: CubeRenderer = CubeRenderer(context, size, faces, translateZ, backgroundColor)
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val rotationSpeed = 0.3f

    init {
        setRenderer(renderer)
        requestFocus()
        isFocusableInTouchMode = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(evt: MotionEvent): Boolean {
        val x = evt.x
        val y = evt.y

        if (evt.action == MotionEvent.ACTION_MOVE) {
            var dx = x - lastTouchX
            var dy = y - lastTouchY

            // The drag direction is mirrored by screen half. Horizontal motion is negated in the
            // top half and vertical motion is negated in the left half.
            if (y < height / 2) {
                dx *= -1f
            }

            if (x < width / 2) {
                dy *= -1f
            }

            renderer.rotationY += dx * rotationSpeed
            dy *= rotationSpeed

            // Pitch stays strictly inside ±90, and a step that would cross is dropped, not
            // clipped. For example, at rotationX 89.9 a dy of 0.3 gives 90.2, so rotationX stays
            // at 89.9.
            if (abs(renderer.rotationX + dy).compareTo(90f) < 0) {
                renderer.rotationX += dy
            }
        }

        // The last position is stored on every event, including touch-down, so the first move of a
        // new drag measures from where the finger landed, not from where the last gesture ended.
        lastTouchX = x
        lastTouchY = y

        return true
    }
}
