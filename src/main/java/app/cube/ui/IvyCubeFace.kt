/*
 * Draws one face of an ivy cube as three curved regions and lets a tap recolor one of them. Two
 * arcs, each with a radius equal to the canvas width, are sampled into points, and these points
 * are joined into three paths: index 0 is the center lens, and 1 and 2 are the corner pieces. The
 * same path list drives drawing, where faceColors picks each region's fill, and hit testing, where
 * the tapped region's entry in a copy of faceColors is set to color and sent to onImageUpdate. The
 * whole canvas is turned by a quarter-turn step chosen from rotation.
 */
package app.cube.ui

import android.graphics.RectF
import android.graphics.Region
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle

@Suppress("FunctionName")
@Composable
fun DrawIvyCubeFace (
    rotation : Int = 0,
    color : Int = 0,
    faceColors :IntArray = intArrayOf(0,6,6),
    contentPadding : PaddingValues = PaddingValues(0.dp,0.dp),
    onImageUpdate : (IntArray) -> Unit
) {
    val cube = IvyCubePuzzle()
    val keys = cube.defaultColorScheme
    // Color values 0 to 5 pick these keys of the puzzle's default scheme, in a different order
    // from the square face.
    val mkeys = arrayOf("U","R","F", "D","B","L")
    var boxSize = LocalContext.current.resources.displayMetrics.density*200
    var xs = java.util.ArrayList<Offset>()
    // The tap detector is keyed on Unit and is never restarted, so rotation, color, faceColors and
    // the callback reach it only through these states.
    var rot = rememberUpdatedState(rotation)
    var fcol = rememberUpdatedState(color)
    var colors = rememberUpdatedState(faceColors)
    var onUpdate = rememberUpdatedState(onImageUpdate)
    // quarter arcs around the top-left and the bottom-right corners
    for(i in 0 until 90){
        val t = (i)*0.017453292519943295
        xs.add(Offset((Math.cos(t) * boxSize).toFloat(),(Math.sin(t) * boxSize).toFloat()) )
    }
    for(i in 180 until 270){
        val t = (i)*0.017453292519943295
        xs.add((Offset((Math.cos(t) * boxSize).toFloat(),(Math.sin(t) * boxSize).toFloat()) + Offset(boxSize,boxSize)) )
    }
    // face regions: the lens between the arcs and the two corner pieces
    var faces = ArrayList<Path>()
    // Joining all 180 points in order gives a closed outline bounded by both arcs.
    faces.add(Path().apply {
        moveTo(xs[0].x,xs[0].y)
        for(i in 1 until xs.size){
            lineTo(xs[i].x,xs[i].y)
        }
        close()
    })
    // This path follows the second arc and then goes to the top-left corner, enclosing the area
    // between that arc and the corner.
    faces.add(Path().apply {
        for(i in 90 until 180){
            lineTo(xs[i].x,xs[i].y)
        }
        lineTo(0f,0f)
        close()
    })
    // This path follows the first arc, goes to the bottom-right corner and returns to the arc's
    // first point.
    faces.add(Path().apply {
        for(i in 0 until 90){
            lineTo(xs[i].x,xs[i].y)
        }
        lineTo(boxSize,boxSize)
        lineTo(xs[0].x,xs[0].y)
        close()
    })
    Canvas(modifier = Modifier.padding(contentPadding).size(200.dp)
        .rotate(
            when(rot.value) {
                // Rotation 0 turns the face upside down, 2 leaves it as drawn, and 1 or any other
                // value turns it a quarter turn clockwise.
                0->180f
                1->90f
                2->0f
                else -> 90f
            }
        )
        .pointerInput(Unit) {
            // Because pointerInput sits after the rotate modifier, tap offsets arrive in the
            // unrotated coordinates that the paths use.
            detectTapGestures(
                onTap = { offset ->
                    var res :IntArray? = null
                    faces.forEachIndexed { i, it ->
                        val bounds :RectF = RectF()
                        if(it !is AndroidPath)
                            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        // The region is built from the path clipped to its own bounds, which gives
                        // an integer pixel mask for the contains test.
                        it.internalPath.computeBounds(bounds,true)
                        val region =  Region()
                        region.setPath(
                            it.internalPath,
                            Region(bounds.left.toInt(),bounds.top.toInt(),bounds.right.toInt(),bounds.bottom.toInt())
                        )
                        // If several regions contain the point, each match starts from a fresh
                        // copy, so only the last matching index ends up changed.
                        if(region.contains(offset.x.toInt(),offset.y.toInt())) {
                            res = colors.value.copyOf()
                            res!![i] = fcol.value
                        }
                    }
                    res?.also {
                        // Taps outside all three regions send no update.
                        onUpdate.value(it)
                    }
                })
        }) {
        var i = -1
        // Entry k of faceColors fills faces[k], so more than three entries would run past the
        // list; 6 draws light gray, and 0 to 5 must have a scheme entry or the !! throws.
        faceColors.forEach {
            val path = faces[++i]
            val col = if(it==6)
                Color.LightGray
            else
                keys[mkeys[it]]!!.let { c -> Color(c.red, c.green, c.blue) }
            drawPath(path,col)
        }
        // The sampled arc points are drawn as black dots that mark the borders between regions.
        drawPoints(xs, PointMode.Points, Color.Black)
    }
}
