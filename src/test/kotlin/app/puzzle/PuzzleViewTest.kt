/*
 * Sets each library-backed puzzle type on a PuzzleView and checks that its drawable is a
 * PictureDrawable as wide as the type's preferred size. A type outside that list, DinoCube, must
 * leave the previous drawable in place.
 */
package app.puzzle

import android.graphics.drawable.PictureDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PuzzleViewTest {

    @Test
    fun eachLibraryPuzzleTypeShowsItsScramblePictureAndOtherTypesKeepTheLastOne() {
        val view = PuzzleView(ApplicationProvider.getApplicationContext())
        listOf(
            PuzzleType.TwoByTwoCubePuzzle, PuzzleType.ThreeByThreeCubePuzzle, PuzzleType.FourByFourCubePuzzle,
            PuzzleType.FiveByFiveCubePuzzle, PuzzleType.SixBySixCubePuzzle, PuzzleType.SevenBySevenCubePuzzle,
            PuzzleType.Pyraminx, PuzzleType.Megaminx, PuzzleType.Skewb, PuzzleType.SquareOne, PuzzleType.Clock,
        ).forEach { type ->
            view.setPuzzle(type, if (type == PuzzleType.ThreeByThreeCubePuzzle) "R U R' F2" else "")
            val picture = view.drawable as PictureDrawable
            assertEquals(type.name, type.getPuzzleState()!!.preferredSize.width, picture.intrinsicWidth)
        }
        val last = view.drawable
        view.setPuzzle(PuzzleType.DinoCube, "")
        // assertSame checks identity, so the view must keep the very same drawable object.
        assertSame(last, view.drawable)
    }
}
