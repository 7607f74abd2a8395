/*
 * Shows a puzzle's scrambled state as an image. setPuzzle picks a library puzzle for the type and
 * then draws the scramble. setScramble redraws with the current puzzle and turns its SVG output
 * into a drawable.
 */
package app.puzzle

import android.content.Context
import android.graphics.drawable.PictureDrawable

import androidx.appcompat.widget.AppCompatImageView

import org.worldcubeassociation.tnoodle.puzzle.ClockPuzzle
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.FourByFourCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.MegaminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SquareOnePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.TwoByTwoCubePuzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle

import shapes.SvgCanvas

class PuzzleView(context: Context) : AppCompatImageView(context) {
    // state backend
    private var puzzle: Puzzle? = null
    
    /**
     * Unlike getPuzzleState, this mapping leaves out IvyCube. IvyCube and the other unmapped types
     * set puzzle to null, so nothing is drawn.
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
        // Runs after the assignment so the scramble is drawn with the new puzzle.
        setScramble(scramble)
    }
    
    fun setScramble(scramble: String) {
        // With a null puzzle this does nothing, so the view keeps the image it showed before.
        puzzle?.let {
            // The library's SVG drawing is rendered to a Picture, which is wrapped as a drawable.
            val p = it.drawScramble(scramble, it.getDefaultColorScheme())
            val d = PictureDrawable(SvgCanvas.toPicture(p))
            setImageDrawable(d)
        }
    }
}
