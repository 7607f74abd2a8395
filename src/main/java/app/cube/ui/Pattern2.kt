package app.cube.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.geometry.Circle
import app.geometry.Segment
import points.FloatPair
import theme.FaceColor

/**
 * Renders a pattern of the cube as an image.
 *
 * @param segments the granularity (number of segments) of the pattern.
 * @param image the color index image.
 * @param paddingValues  the padding values to apply.
 */
@Composable
fun Pattern(segments: Int, image: Array<Array<IntArray>>, paddingValues: PaddingValues) {
    val size = 200.dp

    // Per face: the cell paths row by row, and the grid of cell corner points.
    val edges = Array(3) { Array(segments) { ArrayList<Path>() } }
    // Corner grid is (segments + 1) by (segments + 1) per face, so a face of n cells per side has
    // n + 1 corners per side; each row is replaced whole in the loop below.
    val dedges = Array(3) { Array(segments + 1) { Array(segments + 1) { FloatPair(0F, 0F) } } }

    // Colors by their index in the image
    val colors = arrayOf(
        Color.Red,
        Color.White,
        Color.Green,
        FaceColor,
        Color.Yellow,
        Color.Blue,
    )

    // Size the surrounding circle to the desired size for the pattern
    val density = LocalDensity.current
    // Half the 200dp size in pixels serves as both centre offset and radius, so the circle exactly
    // fills the canvas.
    val sizeP = with(density) { (size / 2).toPx() }
    val circle = Circle(FloatPair(sizeP, sizeP), sizeP)

    // Define vertices (first is the center point)
    val vertices = ArrayList<FloatPair>().apply {
        // Vertex 0 is the centre, so each face uses the centre as one corner of its grid.
        add(circle.center)
        // Six points of the circle, one every 60 steps starting at 30.
        for (i in 0..5) add(circle.points[i * 60 + 30])
    }

    // Per face, the two vertex pairs whose subdivisions span the face's grid
    val connections = arrayOf(
        arrayOf(Pair(5, 4), Pair(6, 0)),
        arrayOf(Pair(4, 3), Pair(0, 2)),
        arrayOf(Pair(0, 2), Pair(6, 1)),
    )
    for (faceIndex in 0..2) {
        val start = connections[faceIndex][0]
        val end = connections[faceIndex][1]
        // Both rails are split into segments pieces, giving segments + 1 points each, so segmentA
        // and segmentB can be indexed 0..segments.
        val segmentA = Segment(vertices[start.first], vertices[start.second]).subdivide(segments)
        val segmentB = Segment(vertices[end.first], vertices[end.second]).subdivide(segments)
        for (edgeIndex in 0..segments) {
            val segment = Segment(segmentA[edgeIndex], segmentB[edgeIndex])
            // Joining matching rail points and splitting again fills row edgeIndex of the corner
            // grid; the rows run across the face between the two rails.
            dedges[faceIndex][edgeIndex] = segment.subdivide(segments).toTypedArray()
        }
        for (i in 0..<segments) {
            val trace = ArrayList<Path>()
            for (j in 0..<segments) {
                val path = Path()
                with(path) {
                    // Cell (i, j) is the quad over corners [i][j], [i][j+1], [i+1][j+1], [i+1][j],
                    // so i and j stop at segments - 1.
                    var point = dedges[faceIndex][i][j]
                    moveTo(point.x.toFloat(), point.y.toFloat())
                    point = dedges[faceIndex][i][j + 1]
                    lineTo(point.x.toFloat(), point.y.toFloat())
                    point = dedges[faceIndex][i + 1][j + 1]
                    lineTo(point.x.toFloat(), point.y.toFloat())
                    point = dedges[faceIndex][i + 1][j]
                    lineTo(point.x.toFloat(), point.y.toFloat())
                    close()
                }
                trace.add(path)
            }
            edges[faceIndex][i] = trace
        }
    }

    // Paint the cells on a canvas
    val modifier = Modifier
        .padding(paddingValues)
        .size(size)
        .rotate(0F)
    Canvas(modifier) {
        drawPattern(edges, colors, image)
    }
}

/**
 * Draws the core of the pattern.
 */
private fun DrawScope.drawPattern(
    edgesData: Array<Array<ArrayList<Path>>>,
    colors: Array<Color>,
    image: Array<Array<IntArray>>,
) {
    // Face order in the image differs from face order in edgesData: face 0 reads image face 1,
    // face 1 reads 2, face 2 reads 0.
    val mapAtoB = arrayOf(1, 2, 0)

    // Fill each cell, then outline it
    for ((faceIndexA, edges) in edgesData.withIndex()) {
        for ((i, path) in edges.withIndex())
            for ((j, edge) in path.withIndex()) {
                // Look up the image data at the mapped (faceIndexB) location
                val faceIndexB = mapAtoB[faceIndexA]
                // Each image value must be 0..5 to index colors, and image must have at least
                // segments rows and columns per face.
                val color = colors[image[faceIndexB][i][j]]
                drawPath(edge, color)
                // Outline drawn after the fill so the border stays on top.
                drawPath(edge, Color.Black, style = Stroke(width = 4F))
            }
    }
}
