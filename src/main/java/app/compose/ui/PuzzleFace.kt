/*
 * Draws each face path of a shape on a Canvas, filled with a color chosen from the image array,
 * and recolors the face under a tap. The tap handler finds the hit face by testing each path as an
 * Android Region. It builds a new array with that face set to index and passes it to
 * onImageUpdate, leaving image untouched, so the caller must pass the result back in before the
 * change is drawn. getPieceColor turns image values into colors by finding each value's position
 * in faceIndices().
 */
package app.compose.ui

import android.content.Context
import android.graphics.Region
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.shape.ArcShape

@Composable
fun PuzzleFace(
    layoutParam: Shape = ArcShape(1),
    index: Int = 0,
    image: IntArray = intArrayOf(0, 1, 2, 3),
    padding: PaddingValues = PaddingValues(0.dp),
    onImageUpdate: (IntArray) -> Unit,
) {
    val context: Context = LocalContext.current
    // layoutParam.size is treated as pixels and converted to dp; for example, width 600 at density
    // 2.0 gives 300 dp.
    val density = context.resources.displayMetrics.density
    val widthDp = (layoutParam.size.width / density).dp
    val heightDp = (layoutParam.size.height / density).dp
    val currentIndex by rememberUpdatedState(index)
    val currentImage by rememberUpdatedState(image)
    val currentLayoutParam by rememberUpdatedState(layoutParam)
    val currentOnImageUpdate by rememberUpdatedState(onImageUpdate)

    // The scale modifier does not change layout size, so the outer Box is sized to the scaled
    // dimensions to hold the enlarged canvas, and rotation turns the whole box.
    val scale = currentLayoutParam.sizeFactor()
    Box(
        modifier = Modifier
            .padding(padding)
            .size(widthDp * scale, heightDp * scale)
            .rotate(currentLayoutParam.rotation()),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .size(widthDp, heightDp)
                .scale(scale)
                .pointerInput(Unit) {
                    // pointerInput(Unit) never restarts the detector, so this handler reads the
                    // current* values to see the latest parameters.
                    detectTapGestures { tap ->
                        var updated: IntArray? = null
                        currentLayoutParam.faces.forEachIndexed { i, path ->
                            val bounds = path.getBounds()
                            val region = Region().apply {
                                // Region.setPath needs a clip region, so the face's bounding box,
                                // truncated to whole pixels, limits the filled area.
                                setPath(path.asAndroidPath(), Region(
                                    bounds.left.toInt(), bounds.top.toInt(),
                                    bounds.right.toInt(), bounds.bottom.toInt()
                                ))
                            }
                            val contains = region.contains(tap.x.toInt(), tap.y.toInt())
                            if (contains) {
                                // If image is shorter than the face list, it is padded with the
                                // first faceIndices() value, or 0 when there is none; for example,
                                // four faces, image [2, 5] and faceIndices [7, 3] give [2, 5, 7,
                                // 7].
                                val base = if (currentImage.size >= currentLayoutParam.faces.size) currentImage.copyOf()
                                else IntArray(currentLayoutParam.faces.size) { idx ->
                                    currentImage.getOrNull(idx)
                                        ?: currentLayoutParam.faceIndices().firstOrNull()
                                        ?: 0
                                }
                                if (i in base.indices) base[i] = currentIndex
                                // Each hit rebuilds base from currentImage, so when overlapping
                                // faces both contain the tap, only the last matching face's change
                                // is kept.
                                updated = base
                            }
                        }
                        // A tap outside every face calls nothing.
                        updated?.let(currentOnImageUpdate)
                    }
                },
        ) {
            drawPieces(currentLayoutParam, currentImage)
        }
    }
}

/**
 * Faces are filled and outlined in list order, so later faces paint over earlier ones, each with a
 * 2 px black edge.
 */
private fun DrawScope.drawPieces(layoutParam: Shape, image: IntArray) {
    layoutParam.faces.forEachIndexed { index, path ->
        drawPath(path, getPieceColor(layoutParam, image, index))
        drawPath(path, Color.Black, style = Stroke(width = 2f))
    }
}

/**
 * The image value for this face is looked up in faceIndices(), and its position there picks the
 * color; for example, indices [3, 1, 4] with value 4 give colors[2]. A value missing from
 * faceIndices gives -1 and falls back to the first color, and an empty color list gives dark gray.
 */
private fun getPieceColor(layoutParam: Shape, image: IntArray, index: Int): Color {
    val colors = layoutParam.colors()
    val indices = layoutParam.faceIndices()
    if (colors.isEmpty()) return Color.DarkGray
    val value = image.getOrNull(index) ?: (indices.firstOrNull() ?: 0)
    val colorIndex = indices.indexOf(value)
    return if (colorIndex in colors.indices) colors[colorIndex] else colors.first()
}
