/*
 * Turns a camera frame into colour codes for twisty puzzles and publishes each result, paired with
 * the drawn-on bitmap, through one of five state flows. Each public scan method first converts the
 * Image to an ARGB bitmap with toBitmap and, in most cases, turns it 90 degrees with rotateBitmap.
 * The bitmap then either goes to a shape builder or is sampled here in fixed regions around its
 * centre. The private samplers draw white outlines of the regions onto the bitmap and crop each
 * region. They blacken the parts of each crop that lie outside the region, take Palette's dominant
 * colour and map its hue to a small integer with classifyColor or classifyHue. All work runs on
 * the calling thread, and a flow is updated only after its sampler or builder returns without
 * throwing.
 */
package app.scan

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.geometry.ShapeException
import app.geometry.Triangle

import androidx.compose.ui.geometry.Offset

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.Image

import androidx.lifecycle.ViewModel
import androidx.palette.graphics.Palette

import app.shape.ArcShape
import app.shape.BaseShape
import app.shape.CoinTetrahedron
import app.shape.DinoCube
import app.shape.DinoCube4Color
import app.shape.GridShape
import app.shape.HexLayout

import app.puzzle.PuzzleType

import points.FloatPair

import kotlin.math.cos
import kotlin.math.sin

class PuzzleScanViewModel : ViewModel() {

    companion object {
        private val TAG = PuzzleScanViewModel::class.java.simpleName
    }

    /**
     * Holds the latest result of scanPuzzle or scanCuboid. The second element is whatever the
     * builder returned, so collectors must know its type. It stays null until the first successful
     * scan.
     */
    private val cubeResultState = MutableStateFlow<Pair<Bitmap, Any>?>(null)
    val cubeResultFlow: StateFlow<Pair<Bitmap, Any>?> = cubeResultState

    /**
     * Latest sampleGrid result: the outlined bitmap and colour codes indexed [row][column].
     */
    private val gridResultState = MutableStateFlow<Pair<Bitmap, Array<IntArray>>?>(null)
    val gridResultFlow: StateFlow<Pair<Bitmap, Array<IntArray>>?> = gridResultState

    /**
     * Nine codes from classifyHue, in the order of the tiles array.
     */
    private val nineSquareState = MutableStateFlow<Pair<Bitmap, IntArray>?>(null)
    val nineSquareFlow: StateFlow<Pair<Bitmap, IntArray>?> = nineSquareState

    /**
     * Five codes: the centre diamond first, then the top-left, top-right, bottom-left and
     * bottom-right corner pieces.
     */
    private val fivePieceState = MutableStateFlow<Pair<Bitmap, IntArray>?>(null)
    val fivePieceFlow: StateFlow<Pair<Bitmap, IntArray>?> = fivePieceState

    /**
     * Three codes: the band between the two arcs, then the two corner pieces, whose order is
     * swapped for face 0.
     */
    private val circleState = MutableStateFlow<Pair<Bitmap, IntArray>?>(null)
    val circleFlow: StateFlow<Pair<Bitmap, IntArray>?> = circleState

    /**
     * Reads only the first plane and copies its bytes straight into an ARGB_8888 bitmap, so the
     * image is expected to hold one packed plane with four bytes per pixel.
     */
    private fun toBitmap(image: Image): Bitmap {
        val planes: Array<Image.Plane> = image.planes
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride
        // Bytes at the end of each row beyond the visible pixels. Example: width 640, pixelStride
        // 4 and rowStride 2624 give 2624 - 2560 = 64 bytes of padding.
        val rowPadding = rowStride - pixelStride * image.width

        // Widening by rowPadding / pixelStride pixels (16 in the example, so 656 wide) makes each
        // bitmap row match one buffer row exactly, so copyPixelsFromBuffer keeps the rows aligned.
        val bitmap = Bitmap.createBitmap(
            image.width + rowPadding / pixelStride, image.height, Bitmap.Config.ARGB_8888
        )
        bitmap.copyPixelsFromBuffer(buffer)
        // Crops the padding columns off again. With no padding, the copy is returned as is.
        return if (rowPadding == 0) bitmap else Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
    }

    /**
     * Side length in pixels of each triangular sticker. The triangles below are laid out in rows
     * stickerSize * 0.866 high.
     */
    private val stickerSize = 104.166664f
    /**
     * Nine triangles tiling a larger triangle three stickers wide: index 0 is the top row, 1 to 3
     * the middle row and 4 to 8 the bottom row. Indices 0, 1, 3, 4, 6 and 8 point up, and 2, 5 and
     * 7 point down, which sampleNineSquares relies on when it picks a mask. Coordinates are
     * relative to a bounding box of about 312.5 by 270.6 pixels.
     */
    private val tiles = arrayOf(
        Triangle(
            FloatPair(stickerSize * 1.5f, 0f),
            FloatPair(stickerSize * 2f, stickerSize * 0.866f),
            FloatPair(stickerSize * 1f, stickerSize * 0.866f)
        ),
        Triangle(
            FloatPair(stickerSize * 1f, stickerSize * 0.866f),
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 0.5f, stickerSize * 0.866f * 2)
        ),
        Triangle(
            FloatPair(stickerSize * 2f, stickerSize * 0.866f),
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 1f, stickerSize * 0.866f)
        ),
        Triangle(
            FloatPair(stickerSize * 2f, stickerSize * 0.866f),
            FloatPair(stickerSize * 2.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2)
        ),
        Triangle(
            FloatPair(stickerSize * 0.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 1f, stickerSize * 0.866f * 3),
            FloatPair(0f, stickerSize * 0.866f * 3)
        ),
        Triangle(
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 1f, stickerSize * 0.866f * 3),
            FloatPair(stickerSize * 0.5f, stickerSize * 0.866f * 2)
        ),
        Triangle(
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 2f, stickerSize * 0.866f * 3),
            FloatPair(stickerSize * 1f, stickerSize * 0.866f * 3)
        ),
        Triangle(
            FloatPair(stickerSize * 2.5f, stickerSize * 0.866f * 2),
            FloatPair(stickerSize * 2f, stickerSize * 0.866f * 3),
            FloatPair(stickerSize * 1.5f, stickerSize * 0.866f * 2)
        ),
        Triangle(
            FloatPair(stickerSize * 2.5f, stickerSize * 0.866f * 2),
            FloatPair(3f * stickerSize, stickerSize * 0.866f * 3),
            FloatPair(stickerSize * 2f, 3f * (stickerSize * 0.866f))
        )
    )
    private val unit = 100f
    /**
     * Side of the square that sampleFivePieces samples: 275 pixels, with radius 137.5 as its half.
     */
    private val diameter = 100f * 2.75f
    private val radius = diameter / 2f
    /**
     * Six triangles in that 275 square. Entries 0 and 1 are the upper and lower halves of the
     * centre diamond, whose corners are the square's edge midpoints. Entries 2 to 5 are the
     * top-left, top-right, bottom-left and bottom-right corners left outside that diamond.
     */
    private val hexTiles = arrayOf(
        Triangle(FloatPair(0f, radius), FloatPair(radius, 0f), FloatPair(diameter, radius)),
        Triangle(FloatPair(0f, radius), FloatPair(radius, diameter), FloatPair(diameter, radius)),
        Triangle(FloatPair(0f, 0f), FloatPair(radius, 0f), FloatPair(0f, radius)),
        Triangle(FloatPair(radius, 0f), FloatPair(diameter, 0f), FloatPair(diameter, radius)),
        Triangle(FloatPair(0f, radius), FloatPair(0f, diameter), FloatPair(radius, diameter)),
        Triangle(FloatPair(radius, diameter), FloatPair(diameter, radius), FloatPair(diameter, diameter))
    )

    /**
     * Draws region outlines onto the scanned bitmap, so the returned image shows where colours
     * were read.
     */
    private val outlinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 1f
    }
    /**
     * Paints the parts of a crop that lie outside the sticker. Palette's default filter drops
     * near-black colours, so these pixels cannot become the dominant colour.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.BLACK
        strokeWidth = 1f
    }

    /**
     * Splits a 300-pixel square centred on the bitmap into size by size cells and classifies each
     * with puzzle code 0. Example: size 3 gives step 100, and cell i = 1, j = 2 covers x from
     * centre - 50 to centre + 50 and y from centre + 50 to centre + 150.
     */
    private fun sampleGrid(bitmap: Bitmap, size: Int): Pair<Bitmap, Array<IntArray>> {
        val canvas = Canvas(bitmap)
        val center = PointF((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        // The bitmap must extend at least 150 pixels each way from its centre; otherwise the crops
        // below fall outside it and Bitmap.createBitmap throws.
        val topLeft = RectF(center.x - 150f, center.y - 150f, center.x + 150f, center.y + 150f)
        val step = (topLeft.right - topLeft.left) / size
        // The 6 is only a starting value, since every cell is overwritten. With size 0 the loops
        // never run and an empty array is returned.
        val colors = Array(size) { IntArray(size) { 6 } }
        for (i in 0..<size) {
            for (j in 0..<size) {
                val subRect = RectF(
                    (topLeft.left + i * step),
                    (topLeft.top + j * step),
                    (topLeft.left + (i + 1) * step),
                    (topLeft.top + (j + 1) * step)
                )
                canvas.drawRect(subRect, outlinePaint)
                // Crop sides are step truncated to whole pixels. For size 7 (step about 42.86),
                // each cell is read as 42 by 42.
                val subImage = Bitmap.createBitmap(bitmap, subRect.left.toInt(), subRect.top.toInt(), step.toInt(), step.toInt())
                // Palette falls back to Color.GRAY when it finds no swatch. Gray has zero
                // saturation, so classifyColor maps it to 1 for this puzzle code.
                val c = Palette.Builder(subImage).generate().getDominantColor(Color.GRAY)
                // i runs along x and j along y, so the array is indexed [row][column].
                colors[j][i] = classifyColor(c, 0)
            }
        }
        return Pair(bitmap, colors)
    }

    /**
     * Splits a 275-pixel square centred on the work bitmap into three regions with two arcs and
     * classifies each with puzzle code 2. Faces 0 and 2 are sampled on a bitmap already turned 90
     * degrees. Other faces are sampled upright and turned afterwards, so every returned bitmap
     * ends up rotated once.
     */
    private fun sampleCircles(bitmap: Bitmap, face: Int): Pair<Bitmap, IntArray> {
        val workBitmap = if (face == 0 || face == 2) bitmap.rotateBitmap(90f) else bitmap
        // Two quarter circles of radius 275: one around the top-left corner, one around the bottom-right corner
        val fourCircles = mutableListOf<Offset>()
        val center = PointF((workBitmap.width / 2).toFloat(), (workBitmap.height / 2).toFloat())
        // left and top place the 275 square so that its centre is the bitmap centre.
        val left = center.x - 275f / 2f
        val top = center.y - 275f / 2f
        // Points 0 to 89 trace the arc around the square's top-left corner, from (275, 0) towards
        // (0, 275).
        for (angle in 0..<90) {
            val radians = angle * (Math.PI / 180)
            val px = (cos(radians) * 275f).toFloat()
            val py = (275f * sin(radians)).toFloat()
            fourCircles.add(Offset(px, py))
        }
        // These become list indices 90 to 179, each equal to its angle minus 90. Shifted by 275,
        // they trace the arc around the bottom-right corner from (0, 275) to about (270, 0).
        for (angle in 180..<270) {
            val radians = angle * (Math.PI / 180)
            val px = (275f * cos(radians)).toFloat()
            val py = (275f * sin(radians)).toFloat()
            fourCircles.add(Offset(px + 275f, py + 275f))
        }
        // Starting values only; all three entries are overwritten below.
        val colors = intArrayOf(6, 6, 6)
        // Region paths in bitmap coordinates, used for the outlines and to find each region's crop
        // bounds.
        val circlePath2 = ArrayList<Path>()
        for (i in 0..2) {
            val path = when (i) {
                // Region 0 follows all 180 points, giving the lens-shaped band between the two
                // arcs.
                0 -> {
                    val p = Path()
                    fourCircles.forEachIndexed { index, point ->
                        if (index == 0) {
                            p.moveTo(fourCircles[0].x + left, fourCircles[0].y + top)
                        } else {
                            p.lineTo(point.x + left, point.y + top)
                        }
                    }
                    p.close()
                    p
                }
                // Region 1 joins the top-left corner to the bottom-right arc (list indices 90 to
                // 179), giving the corner piece outside that circle.
                1 -> {
                    Path().apply {
                        moveTo(0f + left, 0f + top)
                        for (angle in 90..<180) {
                            val point = fourCircles[angle]
                            lineTo(point.x + left, point.y + top)
                        }
                        close()
                    }
                }
                else -> {
                    // Region 2 joins the bottom-right corner to the top-left arc, giving the
                    // opposite corner piece.
                    val p = Path()
                    p.moveTo(275f + left, 275f + top)
                    for (angle in 0..<90) {
                        val point = fourCircles[angle]
                        p.lineTo(point.x + left, point.y + top)
                    }
                    p.close()
                    p
                }
            }
            circlePath2.add(path)
        }
        val canvas = Canvas(workBitmap)
        // The same three regions in the square's own coordinates, used as masks inside the crops.
        // Each region spans from near (275, 0) to near (0, 275), so its crop starts at, or at most
        // about 5 pixels from, the square's origin. That is why these unshifted paths line up with
        // the crops.
        val circlePath = ArrayList<Path>()
        for (i in 0..2) {
            val path = when (i) {
                0 -> {
                    val p = Path()
                    fourCircles.forEachIndexed { index, point ->
                        if (index == 0) {
                            p.moveTo(fourCircles[0].x, fourCircles[0].y)
                        } else {
                            p.lineTo(point.x, point.y)
                        }
                    }
                    p.close()
                    p
                }
                1 -> {
                    Path().apply {
                        moveTo(0f, 0f)
                        for (angle in 90..<180) {
                            val point = fourCircles[angle]
                            lineTo(point.x, point.y)
                        }
                        close()
                    }
                }
                else -> {
                    val p = Path()
                    p.moveTo(275f, 275f)
                    for (angle in 0..<90) {
                        val point = fourCircles[angle]
                        p.lineTo(point.x, point.y)
                    }
                    p.close()
                    p
                }
            }
            circlePath.add(path)
        }
        for (i in 0..2) {
            canvas.drawPath(circlePath2[i], outlinePaint)
            val shape = RectF(0f, 0f, 0f, 0f)
            circlePath2[i].computeBounds(shape, false)
            val subCircleBitmap = Bitmap.createBitmap(
                workBitmap,
                shape.left.toInt(),
                shape.top.toInt(),
                shape.width().toInt(),
                shape.height().toInt()
            )
            val subCanvas = Canvas(subCircleBitmap)
            // Blackens the other two regions inside the crop, leaving only region i for Palette to
            // read.
            when (i) {
                0 -> {
                    subCanvas.drawPath(circlePath[1], fillPaint)
                    subCanvas.drawPath(circlePath[2], fillPaint)
                }
                1 -> {
                    subCanvas.drawPath(circlePath[0], fillPaint)
                    subCanvas.drawPath(circlePath[2], fillPaint)
                }
                2 -> {
                    subCanvas.drawPath(circlePath[0], fillPaint)
                    subCanvas.drawPath(circlePath[1], fillPaint)
                }
            }
            val c = Palette.Builder(subCircleBitmap).generate().getDominantColor(Color.GRAY)
            colors[i] = classifyColor(c, 2)
        }
        // Face 0 reports the two corner pieces in the opposite order. Example: region 1 read as 3
        // and region 2 as 1 give colors [band, 1, 3].
        if (face == 0) {
            val tmp = colors[1]
            colors[1] = colors[2]
            colors[2] = tmp
        }
        // Faces 0 and 2 were turned before sampling; the rest are turned now, so every result
        // carries one 90-degree turn.
        val resultBitmap = if (face == 0 || face == 2) workBitmap else workBitmap.rotateBitmap(90f)
        return Pair(resultBitmap, colors)
    }

    /**
     * Centres the tiles triangle on the bitmap, outlines each of the nine triangles and classifies
     * each one with classifyHue.
     */
    private fun sampleNineSquares(bitmap: Bitmap): Pair<Bitmap, IntArray> {
        val canvas = Canvas(bitmap)
        val center = PointF((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        val left = center.x - stickerSize * 3f / 2f
        // 0.87 scales the row height, so top sits about half of the 2.598 * stickerSize height
        // above the centre (1.305 versus 1.299 sticker sizes).
        val top = center.y - stickerSize * 3f / 2f * 0.87f
        // The initial 4 is never read, because every index is set in the loop.
        val colors = IntArray(9)
        for (i in 0..<9) {
            colors[i] = 4
        }
        tiles.forEachIndexed { i, it ->
            val path = Path()
            path.moveTo(it.vertexA.x + left, it.vertexA.y + top)
            path.lineTo(it.vertexB.x + left, it.vertexB.y + top)
            path.lineTo(it.vertexC.x + left, it.vertexC.y + top)
            path.lineTo(it.vertexA.x + left, it.vertexA.y + top)
            canvas.drawPath(path, outlinePaint)
            val shape = RectF(0f, 0f, 0f, 0f)
            path.computeBounds(shape, false)
            // Crops to the triangle's bounding box. The parts of the box outside the triangle are
            // blackened below.
            val subImage = Bitmap.createBitmap(bitmap, shape.left.toInt(), shape.top.toInt(), shape.width().toInt(), shape.height().toInt())
            val subCanvas = Canvas(subImage)
            // These indices point up, with the apex at top centre, so the mask covers the two top
            // corners of the box. Its path runs down the left edge, up to the apex, down to the
            // bottom-right corner and back along the top.
            if (i == 0 || i == 1 || i == 3 || i == 4 || i == 6 || i == 8) {
                val polyOutline2 = Path()
                polyOutline2.moveTo(0f, 0f)
                polyOutline2.lineTo(0f, shape.height())
                polyOutline2.lineTo(shape.width() / 2f, 0f)
                polyOutline2.lineTo(shape.width(), shape.height())
                polyOutline2.lineTo(shape.width(), 0f)
                polyOutline2.close()
                subCanvas.drawPath(polyOutline2, fillPaint)
            } else {
                // Down-pointing triangles have their apex at bottom centre, so this mask mirrors
                // the one above and covers the two bottom corners.
                val polyOutline2 = Path()
                polyOutline2.moveTo(0f, shape.height())
                polyOutline2.lineTo(0f, 0f)
                polyOutline2.lineTo(shape.width() / 2f, shape.height())
                polyOutline2.lineTo(shape.width(), 0f)
                polyOutline2.lineTo(shape.width(), shape.height())
                polyOutline2.close()
                subCanvas.drawPath(polyOutline2, fillPaint)
            }
            val c = Palette.Builder(subImage).generate().getDominantColor(Color.GRAY)
            // Example: a dominant hue of 120 gives 0, and a hue of 60 gives 1.
            colors[i] = classifyHue(c)
        }
        return Pair(bitmap, colors)
    }

    /**
     * Samples the 275 square centred on the bitmap as a centre diamond plus four corner triangles
     * and classifies each with puzzle code 1.
     */
    private fun sampleFivePieces(bitmap: Bitmap): Pair<Bitmap, IntArray> {
        val canvas = Canvas(bitmap)
        val center = PointF((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        val left = center.x - radius
        val top = center.y - radius
        val colors = IntArray(5)
        for (i in 0..<5) {
            colors[i] = 6
        }
        for (i in 0..4) {
            // Piece 0 is the diamond through the square's edge midpoints, built from hexTiles 0
            // and 1. Pieces 1 to 4 are the corner triangles hexTiles[i + 1].
            val polyOutline = when (i) {
                0 -> {
                    val tile1 = hexTiles[0]
                    val tile2 = hexTiles[1]
                    val path = Path()
                    path.moveTo(tile1.vertexA.x + left, tile1.vertexA.y + top)
                    path.lineTo(tile1.vertexB.x + left, tile1.vertexB.y + top)
                    path.lineTo(tile1.vertexC.x + left, tile1.vertexC.y + top)
                    // tile2's vertex B is the bottom midpoint, the one diamond corner that tile1
                    // lacks.
                    path.lineTo(tile2.vertexB.x + left, tile2.vertexB.y + top)
                    path.close()
                    path
                }
                else -> {
                    val tile = hexTiles[i + 1]
                    val path2 = Path()
                    path2.moveTo(tile.vertexA.x + left, tile.vertexA.y + top)
                    path2.lineTo(tile.vertexB.x + left, tile.vertexB.y + top)
                    path2.lineTo(tile.vertexC.x + left, tile.vertexC.y + top)
                    path2.close()
                    path2
                }
            }
            canvas.drawPath(polyOutline, outlinePaint)
            val shape = RectF(0f, 0f, 0f, 0f)
            polyOutline.computeBounds(shape, false)
            // Masks are in crop coordinates. The diamond's crop is the whole square, and its mask
            // traces the square in one direction and the diamond in the other. Under the default
            // winding fill, the diamond stays unpainted and only the four corners turn black.
            val polyOutline2 = when (i) {
                0 -> {
                    Path().apply {
                        moveTo(0f, shape.height() / 2f)
                        lineTo(0f, 0f)
                        lineTo(shape.width(), 0f)
                        lineTo(shape.width(), shape.height())
                        lineTo(0f, shape.height())
                        lineTo(0f, shape.height() / 2f)
                        lineTo(shape.width() / 2f, shape.height())
                        lineTo(shape.width(), shape.height() / 2f)
                        lineTo(shape.width() / 2f, 0f)
                        close()
                    }
                }
                // The top-left piece fills the upper-left half of its box split along the
                // diagonal, so the mask takes the lower-right half.
                1 -> {
                    Path().apply {
                        moveTo(0f, shape.height())
                        lineTo(shape.width(), shape.height())
                        lineTo(shape.width(), 0f)
                        close()
                    }
                }
                // The top-right piece fills the upper-right half, so the mask takes the lower-left
                // half.
                2 -> {
                    Path().apply {
                        moveTo(0f, 0f)
                        lineTo(shape.width(), shape.height())
                        lineTo(0f, shape.height())
                        close()
                    }
                }
                // The bottom-left piece fills the lower-left half, so the mask takes the
                // upper-right half.
                3 -> {
                    Path().apply {
                        moveTo(0f, 0f)
                        lineTo(shape.width(), shape.height())
                        lineTo(shape.width(), 0f)
                        close()
                    }
                }
                // The bottom-right piece fills the lower-right half, so the mask takes the
                // upper-left half.
                4 -> {
                    Path().apply {
                        moveTo(0f, shape.height())
                        lineTo(shape.width(), 0f)
                        lineTo(0f, 0f)
                        close()
                    }
                }
                else -> {
                    null
                }
            }
            val subImage =
                Bitmap.createBitmap(bitmap, shape.left.toInt(), shape.top.toInt(), shape.width().toInt(), shape.height().toInt())
            val subCanvas = Canvas(subImage)
            if (polyOutline2 != null) {
                subCanvas.drawPath(polyOutline2, fillPaint)
            }
            val c = Palette.Builder(subImage).generate().getDominantColor(Color.GRAY)
            // With puzzle code 1, for example, a red hue gives 2 and a green hue gives 4.
            colors[i] = classifyColor(c, 1)
        }
        return Pair(bitmap, colors)
    }

    /**
     * Maps an RGB colour to a puzzle-specific number. Saturation below 0.2 is tested first;
     * otherwise a hue band picks the colour and the puzzle code picks the number for it. In this
     * class, sampleGrid passes 0, sampleFivePieces 1 and sampleCircles 2.
     */
    private fun classifyColor(rgb: Int, puzzle: Int): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(rgb, hsvColor)
        // Example: Color.GRAY, Palette's fallback, has saturation 0, so it becomes 1 for code 0
        // and 0 for every other code.
        return if (hsvColor[1] < 0.2f) { // Low saturation
            if (puzzle == 0) {
                1
            } else {
                0
            }
        } else {
            val hue = hsvColor[0]
            when {
                // The first test is always true for a hue, so this band covers both ends of the
                // hue circle: below 15 or above 320.
                hue >= 0 && hue < 15 || hue > 320 -> { // Red
                    when (puzzle) {
                        0 -> 0
                        1 -> 2
                        else -> 1
                    }
                }
                // Example: hue 30 at saturation 0.8 gives 3 for code 0 and 5 for codes 1 and 2.
                hue >= 15 && hue < 45 -> { // Orange
                    when (puzzle) {
                        0 -> 3
                        3 -> 4
                        4 -> 6
                        else -> 5
                    }
                }
                hue >= 45 && hue < 80 -> { // Yellow
                    when (puzzle) {
                        0 -> 4
                        else -> 3
                    }
                }
                hue >= 80 && hue < 150 -> { // Green
                    when (puzzle) {
                        0 -> 2
                        1 -> 4
                        4 -> 6
                        else -> 2
                    }
                }
                // Hues from 150 up to 180, and from 270 through 320, match no band and reach the
                // final branch, which gives 0.
                hue >= 180 && hue < 270 -> { // Blue
                    when (puzzle) {
                        0 -> 5
                        1 -> 1
                        3, 4 -> 5
                        else -> 4
                    }
                }
                else -> { // Other hues
                    0
                }
            }
        }
    }

    /**
     * Four-way hue split used by sampleNineSquares: green gives 0, yellow 1, red 2 and blue 3.
     * Saturation is not checked, and every hue outside these bands, including 15 to 45, also gives
     * 2. Color.GRAY has hue 0, so Palette's fallback gives 2.
     */
    private fun classifyHue(rgb: Int): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(rgb, hsvColor)
        val hue = hsvColor[0]
        return when {
            hue >= 0 && hue < 15 || hue > 320 -> 2
            hue >= 45 && hue < 80 -> 1
            hue >= 80 && hue < 150 -> 0
            hue >= 180 && hue < 270 -> 3
            else -> 2
        }
    }

    /**
     * Converts the frame, turns it 90 degrees and passes it to the builder for the chosen type,
     * then publishes the builder's pair on cubeResultFlow. A type with no branch throws
     * ShapeException. Any exception reaches the caller, and the flow keeps its previous value.
     */
    fun scanPuzzle(puzzleType: PuzzleType, image: Image, face: Int) {
        val result: Pair<Bitmap, Any> = when (puzzleType) {
            PuzzleType.TwoByTwoCubePuzzle -> {
                throw NotImplementedError()
            }
            PuzzleType.ThreeByThreeCubePuzzle -> {
                throw NotImplementedError()
            }
            PuzzleType.FourByFourCubePuzzle -> {
                throw NotImplementedError()
            }
            PuzzleType.Pyraminx -> {
                throw NotImplementedError()
            }

            PuzzleType.Skewb -> {
                throw NotImplementedError()
            }

            PuzzleType.IvyCube -> {
                throw NotImplementedError()
            }

            PuzzleType.DinoCube -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                DinoCube().build(rotatedBitmap)
            }

            PuzzleType.DinoCube4Color -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                DinoCube4Color().build(rotatedBitmap)
            }

            PuzzleType.SixSpotCube -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                // This is the only builder here that receives the face index.
                ArcShape(face).build(rotatedBitmap)
            }

            PuzzleType.PyraminxDuo -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                BaseShape().build(rotatedBitmap)
            }

            PuzzleType.CoinTetrahedron -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                CoinTetrahedron.instance.build(rotatedBitmap)
            }

            PuzzleType.DuoMoPyraminx -> {
                val bitmap = toBitmap(image)
                val rotatedBitmap = bitmap.rotateBitmap(90f)
                HexLayout.getInstance().build(rotatedBitmap)
            }

            else -> {
                throw ShapeException("Camera input not available for this puzzle "+puzzleType.displayName)
            }
        }
        cubeResultState.value = result
    }

    /**
     * Publishes nine hue codes on nineSquareFlow, using the bitmap turned 90 degrees.
     */
    fun scanNineSquares(image: Image) {
        val bitmap = toBitmap(image).rotateBitmap(90f)
        nineSquareState.value = sampleNineSquares(bitmap)
    }

    /**
     * size is the number of cells along each side of the sampled 300-pixel square.
     */
    fun scanGrid(image: Image, size: Int) {
        val bitmap = toBitmap(image).rotateBitmap(90f)
        gridResultState.value = sampleGrid(bitmap, size)
    }

    /**
     * No rotation happens here, because sampleCircles decides per face when to rotate.
     */
    fun scanCircles(image: Image, face: Int) {
        circleState.value = sampleCircles(toBitmap(image), face)
    }

    fun scanFivePieces(image: Image) {
        // Publishes five codes on fivePieceFlow, using the bitmap turned 90 degrees.
        val bitmap = toBitmap(image).rotateBitmap(90f)
        fivePieceState.value = sampleFivePieces(bitmap)
    }

    // Falls back to the unrotated bitmap when memory runs out
    fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
        // The matrix rotates about the origin, and createBitmap moves the result back to (0, 0). A
        // 90-degree turn swaps the sides, so 640 by 480 becomes 480 by 640, and filter true
        // smooths the resampled pixels.
        return try{
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        } catch (oome: OutOfMemoryError) {
            this
        }
    }

    /**
     * Passes the three dimensions and the face index to GridShape and publishes its pair on the
     * same flow as scanPuzzle. Collectors of cubeResultFlow therefore see the result of whichever
     * of the two ran last.
     */
    fun scanCuboid(width: Int, breadth: Int, height: Int, face: Int, image: Image) {
        val bitmap = toBitmap(image).rotateBitmap(90f)
        cubeResultState.value = GridShape(width, breadth, height, face).build(bitmap)
    }
}
