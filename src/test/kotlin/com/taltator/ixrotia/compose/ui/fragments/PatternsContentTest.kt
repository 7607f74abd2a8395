package com.taltator.ixrotia.compose.ui.fragments

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.taltator.ixrotia.data.model.Pattern
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The patterns list shows the shipped patterns of the size and hands a row's pattern to its action. */
@RunWith(RobolectricTestRunner::class)
class PatternsContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun listsThePatternsOfTheSizeAndSolvesTheOneTapped() {
        val solved = mutableListOf<Pattern>()
        val opened = mutableListOf<Pattern>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            PatternsContent(3, solve = true, onPatternClick = { opened += it }, onPatternSolve = { solved += it })
        }
        rule.onNodeWithText("Checkerboard").assertExists()
        rule.onAllNodesWithText("Solve")[0].performClick()
        assertEquals("R2 L2 U2 D2 F2 B2", solved.single().scramble)
        assertEquals(0, opened.size)
        // Only 3x3 patterns are listed.
        assertEquals(0, rule.onAllNodesWithText("Halves").fetchSemanticsNodes().size)
        controller.pause().stop().destroy()
    }
}
