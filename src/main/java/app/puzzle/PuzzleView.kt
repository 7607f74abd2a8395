package app.puzzle

import android.content.Context
import android.graphics.drawable.PictureDrawable

import androidx.appcompat.widget.q

import org.renvefen.tnoodle.puzzle.ClockPuzzle
import org.renvefen.tnoodle.puzzle.CubePuzzle
import org.renvefen.tnoodle.puzzle.FourByFourCubePuzzle
import org.renvefen.tnoodle.puzzle.MegaminxPuzzle
import org.renvefen.tnoodle.puzzle.PyraminxPuzzle
import org.renvefen.tnoodle.puzzle.SkewbPuzzle
import org.renvefen.tnoodle.puzzle.SquareOnePuzzle
import org.renvefen.tnoodle.puzzle.ThreeByThreeCubePuzzle
import org.renvefen.tnoodle.puzzle.TwoByTwoCubePuzzle

import puzzle.Puzzle

import svg.SvgImage

/**
 * Shows a scramble image for the puzzle type last passed to setPuzzle.
 */
class PuzzleView(context: Context) : q(context) {
    // state backend
    private var puzzle: Puzzle? = null
    
    /**
     * Types without a branch here set puzzle to null. The view then keeps whatever drawable it
     * already had.
     */
    fun setPuzzle(type: PuzzleType, scramble: String) {
        puzzle = when (type) {
            PuzzleType.TwoByTwoCubePuzzle -> TwoByTwoCubePuzzle()
            PuzzleType.ThreeByThreeCubePuzzle -> ThreeByThreeCubePuzzle()
            PuzzleType.FourByFourCubePuzzle -> FourByFourCubePuzzle()
            PuzzleType.FiveByFiveCubePuzzle -> CubePuzzle(5)
            PuzzleType.SixBySixCubePuzzle -> CubePuzzle(6)
            PuzzleType.SevenBySevenCubePuzzle -> CubePuzzle(7)
            PuzzleType.Pyraminx -> PyraminxPuzzle()
            PuzzleType.Megaminx -> MegaminxPuzzle()
            PuzzleType.Skewb -> SkewbPuzzle()
            PuzzleType.SquareOne -> SquareOnePuzzle()
            PuzzleType.Clock -> ClockPuzzle()
            else -> {
                null
            }
        }
        // Redraws right away, so the image always matches the new type.
        setScramble(scramble)
    }
    
    fun setScramble(scramble: String) {
        // Does nothing while no puzzle is set, including after an unsupported type was chosen.
        puzzle?.let {
            // The drawing is turned into an SVG string, parsed, and then rendered to a Picture,
            // which is wrapped as a drawable.
            val p = it.drawScramble(scramble, it.getDefaultColorScheme()).toString()
            val d = PictureDrawable(SvgImage.fromString(p).renderToPicture())
            setImageDrawable(d)
        }
    }
}
