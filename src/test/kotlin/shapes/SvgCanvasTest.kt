/*
 * Checks that SvgCanvas.draw turns the SVG picture of each tnoodle library puzzle into filled
 * paths in that puzzle's colours. A Canvas subclass records fill colours instead of drawing. A
 * second test checks that a shared shape's toString gives the same text when called twice.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.worldcubeassociation.tnoodle.puzzle.ClockPuzzle
import org.worldcubeassociation.tnoodle.puzzle.MegaminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SquareOnePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle

@RunWith(RobolectricTestRunner::class)
class SvgCanvasTest {

    /** Keeps the colour of every filled shape drawn on it. */
    private class FillRecorder : Canvas() {
        val fills = mutableListOf<Int>()
        override fun drawPath(path: Path, paint: Paint) {
            // Stroked paths are ignored, so outlines cannot count as scheme colours.
            if (paint.style == Paint.Style.FILL) fills += paint.color
        }
    }

    @Test
    fun eachLibraryPuzzleDrawsItsPictureInItsColours() {
        listOf(ThreeByThreeCubePuzzle(), PyraminxPuzzle(), MegaminxPuzzle(), SkewbPuzzle(), SquareOnePuzzle(), ClockPuzzle())
            .forEach { puzzle ->
                val canvas = FillRecorder()
                // An empty scramble draws the puzzle in its default scheme.
                SvgCanvas.draw(puzzle.drawScramble("", puzzle.defaultColorScheme), canvas)
                // Scheme colours hold no alpha, so OR-ing in 0xFF000000 makes them the opaque ARGB
                // ints that Paint.color holds, for the comparison below.
                val scheme = puzzle.defaultColorScheme.values.map { it.rgb or 0xFF000000.toInt() }
                // At least two scheme colours must appear among the fills, not every one.
                assertTrue("${puzzle.shortName} drew ${canvas.fills.toSet()}", scheme.count { it in canvas.fills } >= 2)
            }
    }

    @Test
    fun aSharedShapeWritesOneSetOfPartsHoweverOftenItIsWritten() {
        listOf(Triangle.redTriangle, Frame.redFrame).forEach { shape ->
            val first = shape.toString()
            // A second toString must match the first, so writing a shape changes nothing it writes
            // next time.
            assertEquals(first, shape.toString())
        }
    }
}
