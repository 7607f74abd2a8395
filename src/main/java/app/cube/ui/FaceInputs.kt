package app.cube.ui

import android.graphics.Region
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.ExtraFaceColor

/**
 * Tap-to-paint Skewb face: the centre square (sticker 0) and the corner triangles 1 top left,
 * 2 top right, 3 bottom left, 4 bottom right; values are the skewb palette indices of
 * [ColorPicker], 6 is an empty sticker.
 */
@Composable
fun SkewbFaceInput(
    colorIndex: Int,
    faceColors: IntArray,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onImageUpdate: (IntArray) -> Unit
) = TapFace(colorIndex, faceColors, contentPadding, onImageUpdate,
    listOf(Color.White, Color.Blue, Color.Red, Color.Yellow, Color.Green, ExtraFaceColor)) { s ->
    val h = s / 2
    listOf(
        listOf(0f to h, h to 0f, s to h, h to s),
        listOf(0f to 0f, h to 0f, 0f to h),
        listOf(h to 0f, s to 0f, s to h),
        listOf(0f to h, 0f to s, h to s),
        listOf(s to h, s to s, h to s)
    )
}

/**
 * Tap-to-paint Pyraminx face of 9 triangles in rows of 1, 3 and 5 from the top, numbered row by
 * row from the left; values are the pyraminx palette indices of [ColorPicker], 6 is empty.
 */
@Composable
fun PyraminxVerifyGrid(
    colorIndex: Int,
    faceColors: IntArray,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onImageUpdate: (IntArray) -> Unit
) = TapFace(colorIndex, faceColors, contentPadding, onImageUpdate,
    listOf(Color.Green, Color.Yellow, Color.Red, Color.Blue)) { s ->
    val rowH = s * 0.866f / 3
    val top = (s - rowH * 3) / 2
    // Corner points of row r (r + 1 of them on the upper line) at x = s/2 - r*s/6 + k*s/3.
    fun p(r: Int, k: Int) = (s / 2 - r * s / 6 + k * s / 3) to (top + r * rowH)
    (0..2).flatMap { r ->
        (0 until 2 * r + 1).map { i ->
            val k = i / 2
            if (i % 2 == 0) listOf(p(r, k), p(r + 1, k), p(r + 1, k + 1))
            else listOf(p(r, k), p(r, k + 1), p(r + 1, k + 1))
        }
    }
}

@Composable
private fun TapFace(
    colorIndex: Int,
    faceColors: IntArray,
    contentPadding: PaddingValues,
    onImageUpdate: (IntArray) -> Unit,
    palette: List<Color>,
    outline: (Float) -> List<List<Pair<Float, Float>>>
) {
    val side = with(LocalDensity.current) { 200.dp.toPx() }
    val paths = outline(side).map { pts ->
        Path().apply {
            moveTo(pts[0].first, pts[0].second)
            pts.drop(1).forEach { lineTo(it.first, it.second) }
            close()
        }
    }
    val color = rememberUpdatedState(colorIndex)
    val current = rememberUpdatedState(faceColors)
    Canvas(Modifier.padding(contentPadding).size(200.dp).pointerInput(Unit) {
        detectTapGestures { tap ->
            val hit = paths.indexOfFirst { path ->
                val b = path.getBounds()
                Region().apply {
                    setPath(path.asAndroidPath(), Region(b.left.toInt(), b.top.toInt(), b.right.toInt() + 1, b.bottom.toInt() + 1))
                }.contains(tap.x.toInt(), tap.y.toInt())
            }
            if (hit in current.value.indices) onImageUpdate(current.value.copyOf().also { it[hit] = color.value })
        }
    }) {
        paths.forEachIndexed { i, path ->
            drawPath(path, palette.getOrNull(faceColors.getOrElse(i) { 6 }) ?: Color.LightGray)
            drawPath(path, Color.Black, style = Stroke(4f))
        }
    }
}
