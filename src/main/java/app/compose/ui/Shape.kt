package app.compose.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.palette.graphics.Palette

/**
 * The layout of one puzzle face: its sticker regions ([faces], in pixels of [size]), the colours a
 * sticker can take with the values reported for them, and how the face is turned and scaled on
 * screen. [build] reads the sticker colours of a camera frame through the same regions.
 */
abstract class Shape(val face: Int = 0) {
    var size: Size = Size(300f, 300f)

    abstract val faces: Array<Path>

    /** Degrees the face is turned on screen. */
    open fun rotation(): Float = 0f

    /** The selectable colours; by default the six cube colours. */
    open fun colors(): Array<Color> =
        arrayOf(Color.White, Color.Red, Color.Green, Color.Yellow, Color(0xFFFFA500), Color.Blue)

    /** The value reported for each entry of [colors]. */
    open fun faceIndices(): Array<Int> = Array(colors().size) { it }

    /** How much larger than [size] the face is shown. */
    open fun sizeFactor(): Float = 1f

    /**
     * Lays the face, turned and scaled as on screen, over the centre of [bitmap], outlines each
     * region on it and classifies the region's dominant colour as the value of the nearest of
     * [colors].
     */
    fun build(frame: Bitmap): Pair<Bitmap, IntArray> {
        val bitmap = if (frame.isMutable) frame else frame.copy(Bitmap.Config.ARGB_8888, true)
        val matrix = Matrix().apply {
            setRotate(rotation(), size.width / 2, size.height / 2)
            postScale(sizeFactor(), sizeFactor(), size.width / 2, size.height / 2)
            postTranslate((bitmap.width - size.width) / 2, (bitmap.height - size.height) / 2)
        }
        val outline = Paint().apply { style = Paint.Style.STROKE; color = android.graphics.Color.WHITE }
        val palette = colors()
        val values = faces.map { region ->
            val path = android.graphics.Path(region.asAndroidPath()).apply { transform(matrix) }
            val bounds = RectF().also { path.computeBounds(it, true) }
            if (!bounds.intersect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()) || bounds.width() < 1 || bounds.height() < 1) {
                return@map faceIndices()[0]
            }
            // Only the pixels inside the region are copied, so Palette sees no neighbouring sticker.
            val piece = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
            Canvas(piece).apply {
                translate(-bounds.left, -bounds.top)
                clipPath(path)
                drawBitmap(bitmap, 0f, 0f, null)
            }
            val dominant = Color(Palette.from(piece).generate().getDominantColor(android.graphics.Color.GRAY))
            val nearest = palette.indices.minBy { i ->
                val c = palette[i]
                (c.red - dominant.red).let { it * it } + (c.green - dominant.green).let { it * it } + (c.blue - dominant.blue).let { it * it }
            }
            Canvas(bitmap).drawPath(path, outline)
            faceIndices()[nearest]
        }
        return Pair(bitmap, values.toIntArray())
    }
}
