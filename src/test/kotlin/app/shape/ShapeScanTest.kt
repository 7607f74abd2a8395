/*
 * Paints each DinoCube face region in a chosen face colour, centred on a black 500 × 400 bitmap.
 * build(frame) must then give back, region by region, the index of the colour painted there.
 */
package app.shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeScanTest {

    @Test
    fun aCameraFrameIsReadRegionByRegionAsTheNearestFaceColour() {
        val shape = DinoCube()
        val frame = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(android.graphics.Color.BLACK)
        // One colour index for each face region; build's second value must match this array
        // exactly.
        val painted = intArrayOf(1, 5, 3, 2)
        shape.faces.forEachIndexed { i, region ->
            val path = android.graphics.Path(region.asAndroidPath()).apply {
                // Shifts the region by (500 − width) / 2 across and (400 − height) / 2 down, which
                // centres the shape in the frame.
                transform(Matrix().apply { setTranslate((500 - shape.size.width) / 2, (400 - shape.size.height) / 2) })
            }
            // The paint comes from colors() at the chosen index, so reading the nearest face
            // colour returns that index.
            canvas.drawPath(path, Paint().apply { color = shape.colors()[painted[i]].toArgb() })
        }
        assertArrayEquals(painted, shape.build(frame).second)
    }
}
