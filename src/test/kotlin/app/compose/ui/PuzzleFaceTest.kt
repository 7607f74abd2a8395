package app.compose.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.shape.ArcShape
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tap-to-paint face reads its regions and colour values from the face-shape base. */
@RunWith(RobolectricTestRunner::class)
class PuzzleFaceTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tapPaintsTheRegionUnderTheFingerWithTheChosenValue() {
        val updates = mutableListOf<IntArray>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            PuzzleFace(layoutParam = ArcShape(0), index = 5, image = intArrayOf(0, 1, 2)) { updates += it }
        }
        rule.waitForIdle()
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The six-spot face is 300 px square: its middle lies in the circle (region 0), a point
        // near the top-right corner in the half above the circle (region 1).
        tap(compose, 150f, 150f)
        tap(compose, 290f, 10f)
        assertArrayEquals(intArrayOf(5, 1, 2), updates[0])
        assertArrayEquals(intArrayOf(0, 5, 2), updates[1])
        controller.pause().stop().destroy()
    }
}
