/*
 * Opens the scramble screen through the cube timer's navigation directions inside a Robolectric
 * HomeActivity, then checks it with Compose semantics and by scanning the view tree. The first
 * part switches a 3x3x3 scramble from the 3D CubeView to the 2D PuzzleView. The second part opens
 * a Square One scramble that cannot be applied and expects a toast and an empty drawable.
 */
package com.taltator.ixrotia.ui.timer

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.puzzle.PuzzleType
import app.puzzle.PuzzleView
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.home.HomeActivity
import com.taltator.ixrotia.ui.timer.cubetimer.v2.CubeTimerFragmentDirections
import cubeview.CubeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The scramble view as the cube timer's scramble button opens it (its text and cube: PatternsAndAlgorithmScreensTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // leaving the screen draws it into a bitmap
class ViewScrambleScreenTest {
    /**
     * The rule starts no activity of its own; it only finds the Compose content of the activity
     * that Robolectric builds.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * The activity is set up on its first use, so the rule is already in place when the test body
     * runs.
     */
    private val activity by lazy { controller.setup().get() }
    private val nav by lazy { (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController }

    @After
    fun close() {
        // Destroys the activity and then runs the main looper, so that tasks posted during
        // teardown finish inside this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first list of the view and all its descendants, with the root first.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first view of type T in the window, or null when the screen holds none.
     */
    private inline fun <reified T : View> find(): T? = all(activity.window.decorView).filterIsInstance<T>().firstOrNull()

    @Test
    fun theScrambleViewSwitchesTo2DAndAnInvalidScrambleShowsItsToast() {
        // Goes to the cube timer first, so that the timer's generated directions act from their
        // own destination.
        nav.navigate(R.id.cubeTimerFragment)
        nav.navigate(CubeTimerFragmentDirections.toViewScrambleFragment("3x3x3", "R U R' U'"))
        shadowOf(Looper.getMainLooper()).idle()
        rule.onNodeWithText("R U R' U'").assertExists()
        // The 3x3x3 view starts in 3D.
        assertNotNull(find<CubeView>())
        rule.onNodeWithText("2D").performClick()
        rule.waitForIdle()
        // After "2D" the CubeView is gone from the tree, and the PuzzleView shows a drawable.
        assertNull(find<CubeView>())
        assertNotNull(find<PuzzleView>()!!.drawable)

        // Square One has no 3D model: its view is 2D, which reports a scramble it cannot apply.
        nav.popBackStack()
        nav.navigate(CubeTimerFragmentDirections.toViewScrambleFragment(PuzzleType.SquareOne.id, "R Q2"))
        rule.waitForIdle()
        assertEquals(activity.getString(R.string.invalid_scramble), ShadowToast.getTextOfLatestToast())
        // The scramble it could not apply leaves the PuzzleView with nothing drawn.
        assertNull(find<PuzzleView>()!!.drawable)
    }
}
