package app.brarizo

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Walking the four faces with Next leads to Solve, also after the screen is recreated; stickers that give no solvable state end in the error. */
@RunWith(RobolectricTestRunner::class)
class PyraminxDuoManualInputScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun unpaintedPuzzleGivesTheErrorOnce() {
        val errors = AtomicInteger()
        val solves = AtomicInteger()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            PyraminxDuoPuzzleManualInputScreen(NavController(activity), { errors.incrementAndGet() }) { _, _ -> solves.incrementAndGet() }
        }
        // Each Next turns the model a third of a turn (about 1.2 s); taps meanwhile are ignored.
        repeat(3) {
            rule.onNodeWithText("Next").performClick()
            Thread.sleep(1600)
            rule.waitForIdle()
        }
        rule.onNodeWithText("Solve").performClick()
        rule.waitUntil(10_000) { errors.get() > 0 }
        Thread.sleep(500)
        assertEquals(1, errors.get())
        assertEquals(0, solves.get())
        // Leave no screen (and no GL view) behind for the tests that follow.
        activity.setContent {}
        rule.waitForIdle()
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecreatedScreenStartsAgainAtTheFirstFaceWithItsNewModel() {
        var controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val show = { controller.get().setContent { PyraminxDuoPuzzleManualInputScreen(NavController(controller.get()), {}) { _, _ -> } } }
        show()
        rule.onNodeWithText("Next").performClick()
        Thread.sleep(1600)
        rule.waitForIdle()
        // Rotating the device: the new model has no turns, so there is nothing for Back to undo.
        controller = controller.recreate()
        show()
        rule.onNodeWithText("Back").assertIsNotEnabled().performClick()
        repeat(3) {
            rule.onNodeWithText("Next").performClick()
            Thread.sleep(1600)
            rule.waitForIdle()
        }
        rule.onNodeWithText("Solve").assertExists()
        controller.get().setContent {}
        rule.waitForIdle()
        controller.pause().stop().destroy()
    }
}
