/*
 * Draws an editable square grid of stickers for one cube face and reports each tap as a new grid.
 * Each cell's size comes from the fixed 200 dp canvas. Every cell is drawn from the colors grid. A
 * tap detector finds the tapped cell, writes the current color index into a copy of the grid and
 * hands that copy to onImageUpdate. The picture changes only when a new colors value is passed
 * back in.
 */
package app.cube.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.svglite.Color as RgbColor

@Suppress("FunctionName")
@Composable
fun DrawCubeFace (
    size : Int = 2,
    colorIndex : Int = 0,
    colors : Array<IntArray> = arrayOf(intArrayOf(0,6,6),intArrayOf(6,0,6),intArrayOf(6,6,0)),
    contentPadding : PaddingValues = PaddingValues(0.dp,0.dp),
    onImageUpdate : (Array<IntArray>) -> Unit
) {
    val map = CubePuzzle(size).defaultColorScheme
    // A cell value from 0 to 5 indexes this array to get the key looked up in the puzzle's default
    // color scheme.
    val mkeys = arrayOf("R","U","F", "L","D","B")
    // This is the pixel width of the 200 dp canvas, so hit tests and drawing use the same units;
    // for example, density 3 and size 2 give a boxSize of 600 and a cell_Size of 300.
    var boxSize = 200* LocalContext.current.resources.displayMetrics.density
    var cell_Size = boxSize/size
    // The tap handler is restarted only when the face size or cell size changes, so it reads the
    // current color index and grid through these states instead of through the values captured
    // when it was set up.
    var si = rememberUpdatedState(colorIndex)
    var colorsState = rememberUpdatedState(colors)
    Canvas(modifier = Modifier.padding(contentPadding).size(200.dp)
        .pointerInput(size, cell_Size) {
            detectTapGestures(
                onTap = { offset ->
                    /**
                     * get row/col of the tapped button
                     */
                    var row: Int = -1
                    var col: Int = -1
                    for (r in 0 until size) {
                        // This stops the outer loop once a cell is found, because the inner break
                        // only leaves the scan of one row.
                        if (row != -1)
                            break
                        for (c in 0 until size) {
                            // In the example above, a tap at (450, 100) lands in row 0, col 1; a
                            // tap outside every cell leaves row and col at -1.
                            if (Rect(Offset(cell_Size * c, cell_Size * r), Size(cell_Size, cell_Size)).contains(offset)) {
                                col = c; row = r; break
                            }
                        }
                    }
                    /**
                     * update the image of the cube face
                     */
                    val nc = colorsState.value.let { arr ->
                        val res = arr.copyOf()
                        // On a miss, the unchanged shallow copy is still passed to onImageUpdate.
                        if (row != -1 && col != -1) {
                            // Only the tapped row is copied and replaced, so the caller's arrays
                            // are not modified, while untouched rows are shared with the result.
                            val a = arr[row].copyOf()
                            a[col] = si.value
                            res[row] = a
                        }
                        res
                    }
                    onImageUpdate(nc)
                })
        }) {
        /**
         * Drawing the cells of the face, each filled with its color and outlined
         */
        for (i in 0 until size) {
            for (j in 0 until size) {
                // Value 6 marks an unset sticker drawn light gray; values 0 to 5 take their scheme
                // color, and black is used if the scheme lacks the key.
                val col = if (colors[i][j] == 6)
                    Color.LightGray
                else
                    (map[mkeys[colors[i][j]]] ?: RgbColor.BLACK).let { Color(it.red,it.green,it.blue) }
                drawRect(col, Offset(cell_Size * j, cell_Size * i),
                    Size(cell_Size, cell_Size))
                // The 4 px outline is drawn after the fill so the grid lines stay visible.
                drawRect(Color.Black,
                    Offset(cell_Size * j, cell_Size * i),
                    Size(cell_Size, cell_Size), style = Stroke(4f))
            }
        }
    }
}
