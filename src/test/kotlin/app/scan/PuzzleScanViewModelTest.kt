// Waits in src/test/pending until app/scan/PuzzleScanViewModel.kt is in the build; then it moves to src/test/kotlin/app/scan/.
package app.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.media.Image
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The scan classifies each sticker region of a camera frame into the colour values the puzzles use. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PuzzleScanViewModelTest {
    private val orange = Color.rgb(255, 128, 0)

    /** A camera frame (RGBA, one plane) whose picture, once the scan turns it a quarter clockwise, is [upright]. */
    private fun frame(upright: Bitmap): Image {
        val raw = Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, Matrix().apply { postRotate(-90f) }, false)
        val buffer = ByteBuffer.allocate(raw.byteCount).also { raw.copyPixelsToBuffer(it); it.rewind() }
        val plane = object : Image.Plane() {
            override fun getRowStride() = raw.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer() = buffer
        }
        return object : Image() {
            override fun getFormat() = 1
            override fun getWidth() = raw.width
            override fun getHeight() = raw.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
    }

    @Test
    fun gridScanGivesEachCellItsCubeColourValue() {
        // Cube values: 0 red, 1 white (low saturation), 2 green, 3 orange, 4 yellow, 5 blue.
        val colours = arrayOf(
            intArrayOf(Color.RED, Color.WHITE, Color.GREEN),
            intArrayOf(orange, Color.YELLOW, Color.BLUE),
            intArrayOf(Color.BLUE, Color.RED, Color.LTGRAY)
        )
        val picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.BLACK)
            for (r in 0..2) for (c in 0..2) {
                drawRect(50f + c * 100, 50f + r * 100, 150f + c * 100, 150f + r * 100, Paint().apply { color = colours[r][c] })
            }
        }
        val scan = PuzzleScanViewModel()
        scan.scanGrid(frame(picture), 3)
        val values = scan.gridResultFlow.value!!.second
        assertArrayEquals(
            arrayOf(intArrayOf(0, 1, 2), intArrayOf(3, 4, 5), intArrayOf(5, 0, 1)),
            values
        )
    }

    @Test
    fun fivePieceScanGivesTheSkewbColourValues() {
        // Skewb values: 0 white, 1 blue, 2 red, 3 yellow, 4 green, 5 orange; the centre diamond
        // is piece 0, the corners top left, top right, bottom left, bottom right pieces 1 to 4.
        val picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val l = 200f - 137.5f
        val t = 200f - 137.5f
        val s = 275f
        fun tri(vararg p: Float, colour: Int) = Canvas(picture).drawPath(Path().apply {
            moveTo(l + p[0], t + p[1]); lineTo(l + p[2], t + p[3]); lineTo(l + p[4], t + p[5]); close()
        }, Paint().apply { color = colour; isAntiAlias = false })
        Canvas(picture).drawColor(Color.BLACK)
        Canvas(picture).drawRect(l, t, l + s, t + s, Paint().apply { color = Color.WHITE })
        tri(0f, 0f, s / 2, 0f, 0f, s / 2, colour = Color.BLUE)
        tri(s / 2, 0f, s, 0f, s, s / 2, colour = Color.RED)
        tri(0f, s / 2, 0f, s, s / 2, s, colour = Color.YELLOW)
        tri(s / 2, s, s, s / 2, s, s, colour = orange)
        val scan = PuzzleScanViewModel()
        scan.scanFivePieces(frame(picture))
        assertArrayEquals(intArrayOf(0, 1, 2, 3, 5), scan.fivePieceFlow.value!!.second)
    }

    @Test
    fun trianglesAndCirclesReadEachColourAsTheValueOfTheirPuzzlesPalette() {
        val scan = PuzzleScanViewModel()
        fun plain(colour: Int) = frame(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) })
        // Pyraminx triangles go by hue alone: 0 green, 1 yellow, 2 red, 3 blue; orange has no value of its own and reads as red.
        for ((colour, value) in listOf(Color.GREEN to 0, Color.YELLOW to 1, Color.RED to 2, orange to 2, Color.BLUE to 3)) {
            scan.scanNineSquares(plain(colour))
            assertArrayEquals(IntArray(9) { value }, scan.nineSquareFlow.value!!.second)
        }
        // Ivy circles: 0 white (any colour of low saturation), 1 red, 2 green, 3 yellow, 4 blue, 5 orange.
        for ((colour, value) in listOf(Color.LTGRAY to 0, Color.RED to 1, Color.GREEN to 2, Color.YELLOW to 3, Color.BLUE to 4, orange to 5)) {
            scan.scanCircles(plain(colour), 1)
            assertArrayEquals(IntArray(3) { value }, scan.circleFlow.value!!.second)
        }
    }
}
