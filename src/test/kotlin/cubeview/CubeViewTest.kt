/*
 * Drives CubeView with no GL surface by calling onDrawFrame with a RecordingGl and reading the
 * calls it records. The test checks that the configured camera sets the translation and the second
 * rotation, that a horizontal drag changes that rotation, and that a view built with touch
 * disabled refuses the drag.
 */
package cubeview

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import puzzle.render.CubeRenderer
import puzzle.render.RecordingGl

@RunWith(RobolectricTestRunner::class)
class CubeViewTest {

    /**
     * Records the GL calls of exactly one frame.
     */
    private fun frame(view: CubeView) = RecordingGl().also { view.onDrawFrame(it.gl) }

    /**
     * A press at the origin and then a move of dx pixels along x; the result is whether the view
     * handled the move.
     */
    private fun drag(view: CubeView, dx: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        return view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, 0f, 0))
    }

    @Test
    fun drawsItsRendererFromTheConfiguredCameraAndTurnsWhenDragged() {
        val builder = CubeViewConfig.PuzzleOptionsBuilder().setRenderer(CubeRenderer(3))
            .setCameraDistance(-10f).setTranslationY(-0.5f).setRotationX(25f).setRotationY(-25f)
        val view = CubeView(ApplicationProvider.getApplicationContext(), builder.build())
        val rec = frame(view)
        // The first translation is (0, translationY, cameraDistance).
        assertEquals("glTranslatef" to listOf<Any?>(0f, -0.5f, -10f), rec.calls.first { it.first == "glTranslatef" })
        // The second glRotatef turns by rotationY about the y axis.
        assertEquals(listOf<Any?>(-25f, 0f, 1f, 0f), rec.calls.filter { it.first == "glRotatef" }[1].second)
        // 54 is the number of draws the size-3 renderer makes per frame.
        assertEquals(54, rec.calls.count { it.first == "glDrawArrays" })

        drag(view, 100f)
        // A 100 px drag moves the y rotation from -25 to 5, a change of 30 degrees.
        assertEquals(5f, frame(view).calls.filter { it.first == "glRotatef" }[1].second[0] as Float, 0.01f)

        val still = CubeView(ApplicationProvider.getApplicationContext(), builder.setTouchEnabled(false).build())
        // With touch disabled the move is not handled, and the rotation stays at -25.
        assertFalse(drag(still, 100f))
        assertEquals(listOf<Any?>(-25f, 0f, 1f, 0f), frame(still).calls.filter { it.first == "glRotatef" }[1].second)
    }
}
